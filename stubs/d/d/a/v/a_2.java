// Stand-in for the status-bar helper library's fragment base (not available): calls the bar hook T() once the fragment is shown.
package d.d.a.v;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class a_2 extends Fragment {

    /** initImmersionBar(): sets the status bar for this fragment. */
    public abstract void T();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint() && !isHidden()) {
            T();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null) {
            T();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getActivity() != null) {
            T();
        }
    }
}
