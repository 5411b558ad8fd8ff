package cn.prilalix.weibodemo;

import androidx.fragment.app.Fragment;

/**
 * The first page of the older feed pager. The screens that hold it only create it; no page of
 * theirs shows it.
 */
public class Fragment_One extends Fragment {
}
