/*
 * Splits an article's HTML once, at construction, into four results: the text before each
 * attachment div, the first http URL inside each attachment, the remaining body with a trailing ad
 * block cut off, and the first http URL of that body. Getters read the results from fields. With
 * null html the lists stay empty and both strings stay null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ArticleParser {

    private String html;

    private List<String> textBlocks = new ArrayList<>();
    private List<String> attachmentUrls = new ArrayList<>();
    private String bodyHtml;
    private String primaryUrl;

    public ArticleParser(String html) {
        this.html = html;
        parse();
    }

    private void parse() {
        if (html != null) {
            // Split off the text before each attachment div and collect the attachment's first URL
            String remainingHtml = html;
            int index = remainingHtml.indexOf("<div id=\"attachment_");
            while (index >= 0) {
                // textBlocks and attachmentUrls grow together, so the text at position i comes
                // just before the attachment at position i.
                textBlocks.add(remainingHtml.substring(0, index));
                remainingHtml = remainingHtml.substring(index, remainingHtml.length());
                int nextIndex = remainingHtml.indexOf("http");
                String attachmentUrl = remainingHtml.substring(nextIndex, remainingHtml.indexOf("\"", nextIndex));
                attachmentUrls.add(attachmentUrl);
                // Skipping past the first closing div tag (6 characters long) drops the attachment
                // markup before the search for the next attachment.
                remainingHtml = remainingHtml.substring(remainingHtml.indexOf("</div>") + 6, remainingHtml.length());
                index = remainingHtml.indexOf("<div id=\"attachment_");
            }

            // Cut off the trailing ad block
            index = remainingHtml.indexOf("<div class=\"a-single a-7\">");
            if (index >= 0) {
                if (remainingHtml.length() >= index) {
                    remainingHtml = remainingHtml.substring(0, index);
                }
            }

            bodyHtml = remainingHtml;

            // primaryUrl is taken from the trimmed body, so a URL that appears only inside the ad
            // block is not picked up; it stays null when no http text followed by a quote is
            // found.
            int urlStart = remainingHtml.indexOf("http");
            if (urlStart != -1) {
                int urlEnd = remainingHtml.indexOf("\"", urlStart);
                if (urlEnd != -1) {
                    primaryUrl = remainingHtml.substring(urlStart, urlEnd);
                }
            }
        }
    }

    public List<String> getTextBlocks() {
        return textBlocks;
    }

    public List<String> getAttachmentUrls() {
        return attachmentUrls;
    }

    public String getBodyHtml() {
        return bodyHtml;
    }

    public String getPrimaryUrl() {
        return primaryUrl;
    }
}
