// Replacement for androidx.viewbinding:viewbinding, which no registry here serves: only what the app calls.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
