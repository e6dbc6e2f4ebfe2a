/*
 * Each resume, including a return by Back, sets the activity title from the fragment's title
 * resource.
 */
package common.fragments.base;

import android.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public abstract int getFragmentTitleRes();

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getFragmentTitleRes());
    }
}
