/*
 * Base MVP types: a view that shows and hides progress, and a presenter typed by its view with
 * attach, start and destroy hooks.
 */
package www.zhouyan.project.base;

import android.support.annotation.NonNull;

public interface IBaseContract {
    /**
     * View基类
     */
    interface View {
        void showProgress();

        void hideProgress();
    }

    /**
     * Presenter基类
     */
    interface Presenter<T> {

        void attachView(@NonNull T view);

        void onStart();

        void onDestroy();
    }
}
