/*
 * Builds a LoaderManagerImpl from an owner and that owner's view model store, and declares the
 * callbacks a client implements to create, receive and reset loaders.
 */
package app.loader;

import android.os.Bundle;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.n_2;

import app.content.DataLoader;

public abstract class LoaderManagers {
    public static LoaderManagerImpl getLoaderManager(n_2 owner) {
        // The owner must also be a ViewModelStoreOwner, or this cast throws ClassCastException.
        return new LoaderManagerImpl(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }

    public interface LoaderCallbacks<D> {
        DataLoader<D> onCreateLoader(int id, Bundle args);

        void onLoadFinished(DataLoader<D> loader, D data);

        void onLoaderReset(DataLoader<D> loader);
    }
}
