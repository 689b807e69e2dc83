/*
 * Declares the injection entry points for the app's activities and fragments; each method takes a
 * screen instance, fills its injected members and returns it. DaggerMainComponent implements this
 * interface, putting a presenter provider behind each method that is wired.
 */
package com.dorlatra.internetbar.component;

import com.dorlatra.internetbar.ui.activity.AccountListActivity;
import com.dorlatra.internetbar.ui.activity.CloudComputerActivity;
import com.dorlatra.internetbar.ui.activity.InfoDetailActivity;
import com.dorlatra.internetbar.ui.activity.InvitationActivity;
import com.dorlatra.internetbar.ui.activity.InviteCodeActivity;
import com.dorlatra.internetbar.ui.activity.LoginActivity;
import com.dorlatra.internetbar.ui.activity.MainActivity;
import com.dorlatra.internetbar.ui.activity.MyUserInfoActivity;
import com.dorlatra.internetbar.ui.activity.SearchActivity;
import com.dorlatra.internetbar.ui.activity.SetPassWordActivity;
import com.dorlatra.internetbar.ui.activity.SmsVerifyActivity;
import com.dorlatra.internetbar.ui.activity.UserActivity;
import com.dorlatra.internetbar.ui.activity.WelcomeActivity;
import com.dorlatra.internetbar.ui.activity.Win10Activity;
import com.dorlatra.internetbar.ui.fragment.GameListFragment;
import com.dorlatra.internetbar.ui.fragment.InformationFragment;
import com.dorlatra.internetbar.ui.fragment.InformationItemFragment;
import com.dorlatra.internetbar.ui.fragment.NewsFragment;
import com.dorlatra.internetbar.ui.fragment.UserFragment;

import dagger.Component;

/**
 * Because AppComponent is a dependency, the builder must receive an AppComponent instance. Only
 * what that interface exposes, Context and ApiClient, is available to this component.
 */
@Component(dependencies = AppComponent.class)
public interface MainComponent {
    Win10Activity inject(Win10Activity activity);

    MainActivity inject(MainActivity activity);

    UserFragment inject(UserFragment activity);

    UserActivity inject(UserActivity activity);

    MyUserInfoActivity inject(MyUserInfoActivity activity);

    /**
     * DaggerMainComponent implements this with a no-op injector, so calling it leaves the fragment
     * unchanged.
     */
    NewsFragment inject(NewsFragment fragment);

    GameListFragment inject(GameListFragment fragment);

    WelcomeActivity inject(WelcomeActivity activity);

    CloudComputerActivity inject(CloudComputerActivity fragment);

    InformationFragment inject(InformationFragment fragment);

    InformationItemFragment inject(InformationItemFragment fragment);

    SearchActivity inject(SearchActivity activity);

    InfoDetailActivity inject(InfoDetailActivity activity);

    SmsVerifyActivity inject(SmsVerifyActivity activity);

    /**
     * DaggerMainComponent serves this with the same injector as SmsVerifyActivity, which uses the
     * SmsVerifyPresenter provider.
     */
    SetPassWordActivity inject(SetPassWordActivity activity);

    LoginActivity inject(LoginActivity activity);

    AccountListActivity inject(AccountListActivity activity);

    InvitationActivity inject(InvitationActivity activity);

    InviteCodeActivity inject(InviteCodeActivity activity);
}
