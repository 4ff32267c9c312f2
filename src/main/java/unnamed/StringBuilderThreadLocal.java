/*
 * Gives each thread its own StringBuilder, created on the first get; a subclass can override
 * createBuilder to change how it is built.
 */
package unnamed;

final class StringBuilderThreadLocal extends ThreadLocal<StringBuilder> {

    @Override
    protected StringBuilder initialValue() {
        return createBuilder();
    }

    protected StringBuilder createBuilder() {
        return new StringBuilder();
    }

}
