package unnamed;

import java.lang.ref.WeakReference;

/**
 * The block screen's presenter. It outlives a rotation, so it holds its view weakly and is handed
 * each new one.
 */
public class MainPresenter implements MainMvp.ProvidedPresenterOps, MainMvp.RequiredPresenterOps {

    private WeakReference<MainMvp.RequiredViewOps> view;
    private MainModel model;

    public MainPresenter(MainMvp.RequiredViewOps view) {
        setView(view);
    }

    @Override
    public void setView(MainMvp.RequiredViewOps view) {
        this.view = new WeakReference<MainMvp.RequiredViewOps>(view);
    }

    @Override
    public void setModel(MainModel model) {
        this.model = model;
    }

    /**
     * The model is kept only while the screen is being recreated.
     */
    @Override
    public void onDestroy(boolean isChangingConfiguration) {
        view = null;
        if (!isChangingConfiguration) {
            model = null;
        }
    }
}
