// Stand-in for lifecycle's plain ViewModel returned by the default factory (app.task.helper.AppHelper as ViewModelProvider.Factory).
package viewmodel;

import androidx.lifecycle.n0_2;

public class DefaultViewModel extends n0_2 {
}
