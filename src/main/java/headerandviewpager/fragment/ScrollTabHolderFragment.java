package headerandviewpager.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the pages under a shared scrolling header.
 */
public abstract class ScrollTabHolderFragment extends Fragment {
}
