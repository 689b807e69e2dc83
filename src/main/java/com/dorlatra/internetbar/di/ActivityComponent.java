/*
 * Dagger component, depending on AppComponent, that declares one members-injection method for each
 * activity and fragment, filling their @Inject fields such as the presenter field in BaseActivity
 * and BaseFragment2. The component has no modules of its own, so it can supply only the Context
 * and ApiClient that AppComponent exposes, plus classes with @Inject constructors. Each inject
 * method returns the instance it was given.
 */
package com.dorlatra.internetbar.di;

import com.dorlatra.internetbar.ui.activity.AccountListActivity;
import com.dorlatra.internetbar.ui.activity.AddShortVideoActivity;
import com.dorlatra.internetbar.ui.activity.AdressManagerActivity;
import com.dorlatra.internetbar.ui.activity.CloudComputerActivity;
import com.dorlatra.internetbar.ui.activity.CoinsDetailActivity;
import com.dorlatra.internetbar.ui.activity.CommitGroupActivity;
import com.dorlatra.internetbar.ui.activity.ExchangeGiftActivity;
import com.dorlatra.internetbar.ui.activity.GameDetailActivity;
import com.dorlatra.internetbar.ui.activity.GroupSaleDetailActivity;
import com.dorlatra.internetbar.ui.activity.InfoDetailActivity;
import com.dorlatra.internetbar.ui.activity.IntegralActivity;
import com.dorlatra.internetbar.ui.activity.InvitationActivity;
import com.dorlatra.internetbar.ui.activity.InviteCodeActivity;
import com.dorlatra.internetbar.ui.activity.LoginActivity;
import com.dorlatra.internetbar.ui.activity.MainActivity;
import com.dorlatra.internetbar.ui.activity.MyGroupSaleDetailActivity;
import com.dorlatra.internetbar.ui.activity.MyUserInfoActivity;
import com.dorlatra.internetbar.ui.activity.NewGroupSaleActivity;
import com.dorlatra.internetbar.ui.activity.PrivilegeUpgradeActivity;
import com.dorlatra.internetbar.ui.activity.RechargeActivity;
import com.dorlatra.internetbar.ui.activity.SearchActivity;
import com.dorlatra.internetbar.ui.activity.SetPassWordActivity;
import com.dorlatra.internetbar.ui.activity.ShortVideoActivity;
import com.dorlatra.internetbar.ui.activity.SmsVerifyActivity;
import com.dorlatra.internetbar.ui.activity.UserActivity;
import com.dorlatra.internetbar.ui.activity.VideoPlayActivity;
import com.dorlatra.internetbar.ui.activity.WelcomeActivity;
import com.dorlatra.internetbar.ui.activity.Win10Activity;
import com.dorlatra.internetbar.ui.fragment.CourseFragment;
import com.dorlatra.internetbar.ui.fragment.GameFragment;
import com.dorlatra.internetbar.ui.fragment.GameListFragment;
import com.dorlatra.internetbar.ui.fragment.GroupSaleListFragment;
import com.dorlatra.internetbar.ui.fragment.InformationFragment;
import com.dorlatra.internetbar.ui.fragment.InformationItemFragment;
import com.dorlatra.internetbar.ui.fragment.InvitationFragment1;
import com.dorlatra.internetbar.ui.fragment.InvitationFragment2;
import com.dorlatra.internetbar.ui.fragment.MessageFragment;
import com.dorlatra.internetbar.ui.fragment.MyGroupSaleListFragment;
import com.dorlatra.internetbar.ui.fragment.NewsFragment;
import com.dorlatra.internetbar.ui.fragment.ShortVideoTypeFragment;
import com.dorlatra.internetbar.ui.fragment.UserFragment;

import dagger.Component;

/**
 * Building this component needs an AppComponent instance, such as the one BaseApplication passes
 * to setupComponent in BaseFragment2.
 */
@Component(dependencies = AppComponent.class)
public interface ActivityComponent {

    MainActivity inject(MainActivity activity);

    ShortVideoActivity inject(ShortVideoActivity activity);

    /**
     * Injection follows the static parameter type; passing a subclass of a listed class injects
     * only the members of the listed class and its supertypes.
     */
    CourseFragment inject(CourseFragment courseFragment);

    GameListFragment inject(GameListFragment gameFragment);

    GameFragment inject(GameFragment gameFragment);

    UserFragment inject(UserFragment userFragment);

    UserActivity inject(UserActivity userActivity);

    GameDetailActivity inject(GameDetailActivity gameDetailActivity);

    MessageFragment inject(MessageFragment messageFragment);

    InformationFragment inject(InformationFragment informationFragment);

    InformationItemFragment inject(InformationItemFragment informationItemFragment);

    NewsFragment inject(NewsFragment newsFragment);

    InfoDetailActivity inject(InfoDetailActivity infoDetailActivity);

    ExchangeGiftActivity inject(ExchangeGiftActivity exchangeGiftActivity);

    IntegralActivity inject(IntegralActivity integralActivity);

    CoinsDetailActivity inject(CoinsDetailActivity coinsDetailActivity);

    AdressManagerActivity inject(AdressManagerActivity adressManagerActivity);

    ShortVideoTypeFragment inject(ShortVideoTypeFragment shortVideoTypeFragment);

    RechargeActivity inject(RechargeActivity rechargeActivity);

    PrivilegeUpgradeActivity inject(PrivilegeUpgradeActivity privilegeUpgradeActivity);

    InvitationActivity inject(InvitationActivity invitationActivity);

    InviteCodeActivity inject(InviteCodeActivity inviteCodeActivity);

    MyUserInfoActivity inject(MyUserInfoActivity myUserInfoActivity);

    InvitationFragment1 inject(InvitationFragment1 invitationFragment1);

    InvitationFragment2 inject(InvitationFragment2 invitationFragment2);

    SmsVerifyActivity inject(SmsVerifyActivity smsVerifyActivity);

    SetPassWordActivity inject(SetPassWordActivity setPassWordActivity);

    AddShortVideoActivity inject(AddShortVideoActivity addShortVideoActivity);

    LoginActivity inject(LoginActivity loginActivity);

    CommitGroupActivity inject(CommitGroupActivity commitGroupActivity);

    GroupSaleDetailActivity inject(GroupSaleDetailActivity groupSaleDetailActivity);

    AccountListActivity inject(AccountListActivity accountListActivity);

    VideoPlayActivity inject(VideoPlayActivity videoPlayActivity);


    NewGroupSaleActivity inject(NewGroupSaleActivity newGroupSaleActivity);

    SearchActivity inject(SearchActivity searchActivity);

    GroupSaleListFragment inject(GroupSaleListFragment groupSaleListFragment);

    MyGroupSaleListFragment inject(MyGroupSaleListFragment myGroupSaleListFragment);

    MyGroupSaleDetailActivity inject(MyGroupSaleDetailActivity myGroupSaleDetailActivity);
    Win10Activity inject(Win10Activity win10Activity);

    CloudComputerActivity inject(CloudComputerActivity cloudComputerActivity);

    WelcomeActivity inject(WelcomeActivity welcomeActivity);
}
