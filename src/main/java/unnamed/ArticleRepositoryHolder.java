package unnamed;

/**
 * Holds the single shared ArticleRepository instance.
 */
class ArticleRepositoryHolder {

    /**
     * Created on first access to this class; see ArticleRepository.getInstance.
     */
    static final ArticleRepository INSTANCE = new ArticleRepository();
}
