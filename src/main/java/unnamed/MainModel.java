package unnamed;

/**
 * The block screen's model; it reports to its presenter.
 */
public class MainModel {

    private final MainMvp.RequiredPresenterOps presenter;

    public MainModel(MainMvp.RequiredPresenterOps presenter) {
        this.presenter = presenter;
    }
}
