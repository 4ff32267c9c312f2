package unnamed;

/**
 * This class represents no object and is used in item lists to show ad elements
 * Breaks the position synchronization between backend data and UI items listed
 * Item position in list can be converted to backend ArticleModel position by subtracting
 * number of AdPlaceholder that appear before it in list
 */
class AdPlaceholder {
}
