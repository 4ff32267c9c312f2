/*
 * Holds the single RequestFactory, created when this class is first loaded.
 */
package unnamed;

class RequestFactoryHolder {
    static final RequestFactory instance = new RequestFactory();
}
