package app.di;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.cydabex.passwordRealTimeValidation.PassRealTimeValidationViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import javax.inject.Singleton;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

/**
 * The factory screens get from the graph, wired by Dagger as in AppComponent: a ViewModel map
 * keyed with ViewModelKey and ViewModelProvider.Factory bound to CydabexViewModelFactory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CydabexViewModelFactoryTest {

    @Module
    abstract static class Models {
        @Binds
        abstract ViewModelProvider.Factory bindViewModelFactory(CydabexViewModelFactory factory);

        @Provides
        @IntoMap
        @ViewModelKey(PassRealTimeValidationViewModel.class)
        static ViewModel passValidation() {
            return new PassRealTimeValidationViewModel();
        }
    }

    @Singleton
    @Component(modules = Models.class)
    interface Graph {
        ViewModelProvider.Factory viewModelFactory();
    }

    private final ViewModelProvider.Factory factory = DaggerCydabexViewModelFactoryTest_Graph.create().viewModelFactory();

    @Test
    public void handsOutTheViewModelAskedForOncePerStore() {
        ViewModelProvider provider = new ViewModelProvider(new ViewModelStore(), factory);
        ViewModel first = provider.get(PassRealTimeValidationViewModel.class);
        assertTrue(first instanceof PassRealTimeValidationViewModel);
        assertSame(first, provider.get(PassRealTimeValidationViewModel.class));
        assertNotSame(first, new ViewModelProvider(new ViewModelStore(), factory).get(PassRealTimeValidationViewModel.class));
    }

    @Test(expected = NullPointerException.class)
    public void aClassOutsideTheMapIsRefused() {
        factory.create(ViewModel.class);
    }
}
