package com.dorlatra.internetbar.ui.fragment;

import com.dorlatra.internetbar.ui.activity.UserActivity;

/**
 * The "Me" tab of MainActivity. The page itself is UserActivity, which despite its name is a
 * fragment on BaseFragment2 with MainUserPresenter; this is that page under the tab's name.
 */
public class UserFragment extends UserActivity {
}
