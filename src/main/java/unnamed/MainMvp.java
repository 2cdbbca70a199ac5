package unnamed;

import android.content.Context;

/**
 * What the block screen, its presenter and its model ask of each other.
 */
public interface MainMvp {

    /**
     * The view, as the presenter sees it.
     */
    interface RequiredViewOps {
        Context getContext();
    }

    /**
     * The presenter, as the view sees it.
     */
    interface ProvidedPresenterOps {
        void setView(RequiredViewOps view);

        void setModel(MainModel model);

        void onDestroy(boolean isChangingConfiguration);
    }

    /**
     * The presenter, as the model sees it.
     */
    interface RequiredPresenterOps {
    }
}
