/*
 * Builds presenters and attaches them to activities and fragments. Construction goes through
 * Builder, which must receive an AppComponent before build(); that AppComponent then supplies the
 * context and API object for every presenter this instance makes. Each public inject overload
 * forwards to a private injectMembers overload. That overload calls a create method to construct a
 * new presenter and passes it to BaseActivityMembersInjector or BaseFragmentMembersInjector.
 * Nothing is cached, so two injections, even of the same screen type, get separate presenter
 * instances. A null context or API from the AppComponent stops the injection with a
 * NullPointerException carrying the message shown.
 */
package com.dorlatra.internetbar.di;

import com.dorlatra.internetbar.base.BaseActivityMembersInjector;
import com.dorlatra.internetbar.base.BaseFragmentMembersInjector;
import com.dorlatra.internetbar.presenter.AccountPresenter;
import com.dorlatra.internetbar.presenter.CloudPCActivityPresenter;
import com.dorlatra.internetbar.presenter.WelcomePresenter;
import com.dorlatra.internetbar.presenter.ActionPresenter;
import com.dorlatra.internetbar.presenter.CoinDetailPresenter;
import com.dorlatra.internetbar.presenter.CommitPresenter;
import com.dorlatra.internetbar.presenter.ContentPresenter;
import com.dorlatra.internetbar.presenter.ContextApiPresenter;
import com.dorlatra.internetbar.presenter.CoursePresenter;
import com.dorlatra.internetbar.presenter.EditProfilePresenter;
import com.dorlatra.internetbar.presenter.ExchangePresenter;
import com.dorlatra.internetbar.presenter.FilterPresenter;
import com.dorlatra.internetbar.presenter.GameDetailPresenter;
import com.dorlatra.internetbar.presenter.GameListItemPresenter;
import com.dorlatra.internetbar.presenter.GameListPresenter;
import com.dorlatra.internetbar.presenter.GroupSalePresenter2;
import com.dorlatra.internetbar.presenter.GroupSalePresenter;
import com.dorlatra.internetbar.presenter.HomePresenter;
import com.dorlatra.internetbar.presenter.ImagePickPresenter;
import com.dorlatra.internetbar.presenter.InformationItemPresenter;
import com.dorlatra.internetbar.presenter.Invitation1Presenter;
import com.dorlatra.internetbar.presenter.Invitation2Presenter;
import com.dorlatra.internetbar.presenter.InviteCodePresenter;
import com.dorlatra.internetbar.presenter.LoginPresenter;
import com.dorlatra.internetbar.presenter.MainPresenter;
import com.dorlatra.internetbar.presenter.MainTabPresenter;
import com.dorlatra.internetbar.presenter.MainUserPresenter;
import com.dorlatra.internetbar.presenter.MyGroupSalePresenter;
import com.dorlatra.internetbar.presenter.NotifyPresenter;
import com.dorlatra.internetbar.presenter.ReceiveAddressPresenter;
import com.dorlatra.internetbar.presenter.RechargePresenter;
import com.dorlatra.internetbar.presenter.SearchPresenter;
import com.dorlatra.internetbar.presenter.ShortVideoHistoryPresenter;
import com.dorlatra.internetbar.presenter.ShortVideoPresenter;
import com.dorlatra.internetbar.presenter.UserInfoPresenter;
import com.dorlatra.internetbar.presenter.VideoPlayPresenter;
import com.dorlatra.internetbar.presenter.VipOpenPresenter;
import com.dorlatra.internetbar.ui.activity.AccountListActivity;
import com.dorlatra.internetbar.ui.activity.AddShortVideoActivity;
import com.dorlatra.internetbar.ui.activity.AdressManagerActivity;
import com.dorlatra.internetbar.ui.activity.CloudComputerActivity;
import com.dorlatra.internetbar.ui.activity.CloudComputerActivity_MembersInjector;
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

import dagger.internal.Preconditions;

/**
 * Component that builds presenters from the app component's context and API and injects them
 * into activities and fragments.
 */
public final class UiComponent implements ActivityComponent {
    /**
     * Source of the context and API for all presenters. It is assigned once in the constructor and
     * never replaced, so every presenter built by this instance draws from the same AppComponent.
     * Its getters are called again on each create call; their results are not stored here.
     */
    private final AppComponent component;

    /**
     * Private, so instances come only from Builder.build(), which has already rejected a missing
     * AppComponent; this constructor does no null check of its own.
     */
    private UiComponent(AppComponent component) {
        this.component = component;
    }

    /**
     * Starting point for construction: set the AppComponent on the returned Builder, then call
     * build() to get an ActivityComponent.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Takes only the API. getApi() is called each time; if it returns null, checkNotNull throws a
     * NullPointerException with the given message and no presenter is created. NewsFragment
     * receives the result.
     */
    private ContentPresenter createContentPresenter() {
        return new ContentPresenter(Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Java evaluates arguments left to right, so in two-argument factories the context is fetched
     * and checked before the API. A null context therefore fails without getApi() being called at
     * all. The result goes to PrivilegeUpgradeActivity.
     */
    private VipOpenPresenter createVipOpenPresenter() {
        return new VipOpenPresenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Fresh presenter for RechargeActivity, built from the same context and API pair as the other
     * two-argument factories.
     */
    private RechargePresenter createRechargePresenter() {
        return new RechargePresenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Fresh presenter for SearchActivity; a new instance per injection, so search state is not
     * shared between two SearchActivity instances.
     */
    private SearchPresenter createSearchPresenter() {
        return new SearchPresenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Used by ShortVideoActivity. ShortVideoTypeFragment receives a different, API-only presenter
     * from the next factory.
     */
    private ShortVideoPresenter createShortVideoPresenter() {
        return new ShortVideoPresenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * API-only factory, like createContentPresenter; no context is requested, so a null context
     * cannot make this one fail.
     */
    private ShortVideoHistoryPresenter createShortVideoHistoryPresenter() {
        return new ShortVideoHistoryPresenter(Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Backs two screens, SetPassWordActivity and SmsVerifyActivity. Each injection calls this
     * again, so the two screens never hold the same ActionPresenter object.
     */
    private ActionPresenter createActionPresenter() {
        return new ActionPresenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Serves both UserActivity and UserFragment. Each gets its own instance, so an activity and a
     * fragment shown together do not share presenter state through this component.
     */
    private MainUserPresenter createMainUserPresenter() {
        return new MainUserPresenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Presenter for VideoPlayActivity, built per injection from the component's context and API.
     */
    private VideoPlayPresenter createVideoPlayPresenter() {
        return new VideoPlayPresenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Injected into Win10Activity. The mapping in the injectMembers overloads, not the presenter
     * names, decides which screen holds which presenter.
     */
    private HomePresenter createHomePresenter() {
        return new HomePresenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Goes to AccountListActivity, while LoginActivity receives AccountPresenter instead. Changing
     * one of these two mappings does not affect the other.
     */
    private LoginPresenter createLoginPresenter() {
        return new LoginPresenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Private injectMembers overloads do the actual wiring. Overload resolution on the argument's
     * static type picks the right one from each public inject. This overload hands a new
     * LoginPresenter to the base activity injector and returns the same instance it was given.
     */
    private AccountListActivity injectMembers(AccountListActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createLoginPresenter());
        return instance;
    }

    /**
     * AddShortVideoActivity gets an ImagePickPresenter. Its factory is declared just below;
     * declaration order within a class has no effect on whether a Java method call resolves.
     */
    private AddShortVideoActivity injectMembers(AddShortVideoActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createImagePickPresenter());
        return instance;
    }

    private ImagePickPresenter createImagePickPresenter() {
        return new ImagePickPresenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * AdressManagerActivity is wired to ReceiveAddressPresenter. The name is matched by type here,
     * so renaming the activity class means updating this overload and the matching inject.
     */
    private AdressManagerActivity injectMembers(AdressManagerActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createReceiveAddressPresenter());
        return instance;
    }

    private ReceiveAddressPresenter createReceiveAddressPresenter() {
        return new ReceiveAddressPresenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * CoinsDetailActivity receives CoinDetailPresenter through the activity injector.
     */
    private CoinsDetailActivity injectMembers(CoinsDetailActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createCoinDetailPresenter());
        return instance;
    }

    private CoinDetailPresenter createCoinDetailPresenter() {
        return new CoinDetailPresenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * CommitGroupActivity is given a UserInfoPresenter, built fresh on each call.
     */
    private CommitGroupActivity injectMembers(CommitGroupActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createUserInfoPresenter());
        return instance;
    }

    private UserInfoPresenter createUserInfoPresenter() {
        return new UserInfoPresenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Fragments go through BaseFragmentMembersInjector rather than the activity injector.
     * CourseFragment gets an API-only CoursePresenter.
     */
    private CourseFragment injectMembers(CourseFragment instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, createCoursePresenter());
        return instance;
    }

    /**
     * Needs only the API; a null API here throws before the fragment receives anything, leaving
     * its presenter field unset.
     */
    private CoursePresenter createCoursePresenter() {
        return new CoursePresenter(Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * ExchangeGiftActivity is wired to ExchangePresenter.
     */
    private ExchangeGiftActivity injectMembers(ExchangeGiftActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createExchangePresenter());
        return instance;
    }

    private ExchangePresenter createExchangePresenter() {
        return new ExchangePresenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * GameDetailActivity receives GameDetailPresenter, one new instance per injected activity.
     */
    private GameDetailActivity injectMembers(GameDetailActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createGameDetailPresenter());
        return instance;
    }

    private GameDetailPresenter createGameDetailPresenter() {
        return new GameDetailPresenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * GameListFragment receives GameListItemPresenter, while GameFragment below receives
     * GameListPresenter. Check both overloads before changing either pairing.
     */
    private GameListFragment injectMembers(GameListFragment instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, createGameListItemPresenter());
        return instance;
    }

    private GameListItemPresenter createGameListItemPresenter() {
        return new GameListItemPresenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    private GameFragment injectMembers(GameFragment instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, createGameListPresenter());
        return instance;
    }

    /**
     * API-only; GameFragment holds this presenter.
     */
    private GameListPresenter createGameListPresenter() {
        return new GameListPresenter(Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * GroupSaleListFragment gets GroupSalePresenter, which differs from the GroupSalePresenter2
     * used by the detail screens.
     */
    private GroupSaleListFragment injectMembers(GroupSaleListFragment instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, createGroupSalePresenter());
        return instance;
    }

    private GroupSalePresenter createGroupSalePresenter() {
        return new GroupSalePresenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Uses createGroupSaleDetailPresenter, which returns a GroupSalePresenter2.
     * MyGroupSaleDetailActivity uses the same factory, but each activity receives its own object.
     */
    private GroupSaleDetailActivity injectMembers(GroupSaleDetailActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createGroupSaleDetailPresenter());
        return instance;
    }

    /**
     * InfoDetailActivity is wired to CommitPresenter.
     */
    private InfoDetailActivity injectMembers(InfoDetailActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createCommitPresenter());
        return instance;
    }

    private CommitPresenter createCommitPresenter() {
        return new CommitPresenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * InformationFragment receives MainTabPresenter through the fragment injector.
     */
    private InformationFragment injectMembers(InformationFragment instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, createMainTabPresenter());
        return instance;
    }

    private MainTabPresenter createMainTabPresenter() {
        return new MainTabPresenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * InformationItemFragment gets a new InformationItemPresenter. Several such fragments alive at
     * once would each hold a separate presenter.
     */
    private InformationItemFragment injectMembers(InformationItemFragment instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, createInformationItemPresenter());
        return instance;
    }

    private InformationItemPresenter createInformationItemPresenter() {
        return new InformationItemPresenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * IntegralActivity is given ContextApiPresenter, which takes the same context and API pair as
     * the rest.
     */
    private IntegralActivity injectMembers(IntegralActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createContextApiPresenter());
        return instance;
    }

    private ContextApiPresenter createContextApiPresenter() {
        return new ContextApiPresenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * InvitationFragment1 and InvitationFragment2 each have their own presenter type and factory.
     */
    private InvitationFragment1 injectMembers(InvitationFragment1 instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, createInvitation1Presenter());
        return instance;
    }

    private Invitation1Presenter createInvitation1Presenter() {
        return new Invitation1Presenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    private InvitationFragment2 injectMembers(InvitationFragment2 instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, createInvitation2Presenter());
        return instance;
    }

    private Invitation2Presenter createInvitation2Presenter() {
        return new Invitation2Presenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * InvitationActivity and InviteCodeActivity both take presenters from
     * createInviteCodePresenter, as separate instances.
     */
    private InvitationActivity injectMembers(InvitationActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createInviteCodePresenter());
        return instance;
    }

    /**
     * API-only. Shared as a factory by two activities, but never shared as an object between them.
     */
    private InviteCodePresenter createInviteCodePresenter() {
        return new InviteCodePresenter(Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    private InviteCodeActivity injectMembers(InviteCodeActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createInviteCodePresenter());
        return instance;
    }

    /**
     * LoginActivity receives AccountPresenter, not LoginPresenter; see createLoginPresenter for
     * where that one goes.
     */
    private LoginActivity injectMembers(LoginActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createAccountPresenter());
        return instance;
    }

    private AccountPresenter createAccountPresenter() {
        return new AccountPresenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * MainActivity gets MainPresenter, built like the other two-argument presenters.
     */
    private MainActivity injectMembers(MainActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createMainPresenter());
        return instance;
    }

    private MainPresenter createMainPresenter() {
        return new MainPresenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * MessageFragment gets NotifyPresenter, which needs only the API.
     */
    private MessageFragment injectMembers(MessageFragment instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, createNotifyPresenter());
        return instance;
    }

    private NotifyPresenter createNotifyPresenter() {
        return new NotifyPresenter(Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Shares createGroupSaleDetailPresenter with GroupSaleDetailActivity, so both detail screens
     * use the GroupSalePresenter2 type.
     */
    private MyGroupSaleDetailActivity injectMembers(MyGroupSaleDetailActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createGroupSaleDetailPresenter());
        return instance;
    }

    /**
     * The method name and the returned type differ; the declared return type GroupSalePresenter2
     * is what the injector receives.
     */
    private GroupSalePresenter2 createGroupSaleDetailPresenter() {
        return new GroupSalePresenter2(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * MyGroupSaleListFragment is wired to MyGroupSalePresenter, separate from the
     * GroupSalePresenter used by GroupSaleListFragment.
     */
    private MyGroupSaleListFragment injectMembers(MyGroupSaleListFragment instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, createMyGroupSalePresenter());
        return instance;
    }

    private MyGroupSalePresenter createMyGroupSalePresenter() {
        return new MyGroupSalePresenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * MyUserInfoActivity receives EditProfilePresenter.
     */
    private MyUserInfoActivity injectMembers(MyUserInfoActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createEditProfilePresenter());
        return instance;
    }

    private EditProfilePresenter createEditProfilePresenter() {
        return new EditProfilePresenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * NewGroupSaleActivity receives FilterPresenter.
     */
    private NewGroupSaleActivity injectMembers(NewGroupSaleActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createFilterPresenter());
        return instance;
    }

    private FilterPresenter createFilterPresenter() {
        return new FilterPresenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Reuses createContentPresenter from near the top of the class; a new API-only presenter per
     * fragment.
     */
    private NewsFragment injectMembers(NewsFragment instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, createContentPresenter());
        return instance;
    }

    /**
     * PrivilegeUpgradeActivity is given VipOpenPresenter.
     */
    private PrivilegeUpgradeActivity injectMembers(PrivilegeUpgradeActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createVipOpenPresenter());
        return instance;
    }

    private RechargeActivity injectMembers(RechargeActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createRechargePresenter());
        return instance;
    }

    private SearchActivity injectMembers(SearchActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createSearchPresenter());
        return instance;
    }

    /**
     * SetPassWordActivity and SmsVerifyActivity below both call createActionPresenter. Their
     * presenters are the same class but different objects.
     */
    private SetPassWordActivity injectMembers(SetPassWordActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createActionPresenter());
        return instance;
    }

    private ShortVideoActivity injectMembers(ShortVideoActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createShortVideoPresenter());
        return instance;
    }

    /**
     * ShortVideoTypeFragment receives the API-only ShortVideoHistoryPresenter.
     */
    private ShortVideoTypeFragment injectMembers(ShortVideoTypeFragment instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, createShortVideoHistoryPresenter());
        return instance;
    }

    private SmsVerifyActivity injectMembers(SmsVerifyActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createActionPresenter());
        return instance;
    }

    /**
     * Builds a new MainUserPresenter for UserActivity, separate from the one UserFragment gets.
     */
    private UserActivity injectMembers(UserActivity instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, createMainUserPresenter());
        return instance;
    }

    private UserFragment injectMembers(UserFragment instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, createMainUserPresenter());
        return instance;
    }

    /**
     * VideoPlayActivity is wired to VideoPlayPresenter.
     */
    private VideoPlayActivity injectMembers(VideoPlayActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createVideoPlayPresenter());
        return instance;
    }

    /**
     * Win10Activity receives HomePresenter.
     */
    private Win10Activity injectMembers(Win10Activity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createHomePresenter());
        return instance;
    }

    /**
     * Public inject overloads implement ActivityComponent. Callers pass the screen they are
     * setting up and get the same object back with its presenter assigned, so injection and use
     * can happen in one expression.
     */
    @Override
    public AccountListActivity inject(AccountListActivity activity) {
        injectMembers(activity);
        return activity;
    }

    @Override
    public AddShortVideoActivity inject(AddShortVideoActivity activity) {
        injectMembers(activity);
        return activity;
    }

    @Override
    public AdressManagerActivity inject(AdressManagerActivity activity) {
        injectMembers(activity);
        return activity;
    }

    @Override
    public CoinsDetailActivity inject(CoinsDetailActivity activity) {
        injectMembers(activity);
        return activity;
    }

    @Override
    public CommitGroupActivity inject(CommitGroupActivity activity) {
        injectMembers(activity);
        return activity;
    }

    /**
     * Fragment overloads follow the same pattern as the activity ones; the argument type alone
     * routes the call to the fragment wiring.
     */
    @Override
    public CourseFragment inject(CourseFragment fragment) {
        injectMembers(fragment);
        return fragment;
    }

    @Override
    public ExchangeGiftActivity inject(ExchangeGiftActivity activity) {
        injectMembers(activity);
        return activity;
    }

    @Override
    public GameDetailActivity inject(GameDetailActivity activity) {
        injectMembers(activity);
        return activity;
    }

    @Override
    public GameListFragment inject(GameListFragment fragment) {
        injectMembers(fragment);
        return fragment;
    }

    @Override
    public GameFragment inject(GameFragment fragment) {
        injectMembers(fragment);
        return fragment;
    }

    @Override
    public GroupSaleListFragment inject(GroupSaleListFragment fragment) {
        injectMembers(fragment);
        return fragment;
    }

    @Override
    public GroupSaleDetailActivity inject(GroupSaleDetailActivity activity) {
        injectMembers(activity);
        return activity;
    }

    @Override
    public InfoDetailActivity inject(InfoDetailActivity activity) {
        injectMembers(activity);
        return activity;
    }

    @Override
    public InformationFragment inject(InformationFragment fragment) {
        injectMembers(fragment);
        return fragment;
    }

    @Override
    public InformationItemFragment inject(InformationItemFragment fragment) {
        injectMembers(fragment);
        return fragment;
    }

    @Override
    public IntegralActivity inject(IntegralActivity activity) {
        injectMembers(activity);
        return activity;
    }

    @Override
    public InvitationFragment1 inject(InvitationFragment1 fragment) {
        injectMembers(fragment);
        return fragment;
    }

    @Override
    public InvitationFragment2 inject(InvitationFragment2 fragment) {
        injectMembers(fragment);
        return fragment;
    }

    @Override
    public InvitationActivity inject(InvitationActivity activity) {
        injectMembers(activity);
        return activity;
    }

    @Override
    public InviteCodeActivity inject(InviteCodeActivity activity) {
        injectMembers(activity);
        return activity;
    }

    @Override
    public LoginActivity inject(LoginActivity activity) {
        injectMembers(activity);
        return activity;
    }

    @Override
    public MainActivity inject(MainActivity activity) {
        injectMembers(activity);
        return activity;
    }

    @Override
    public MessageFragment inject(MessageFragment fragment) {
        injectMembers(fragment);
        return fragment;
    }

    @Override
    public MyGroupSaleDetailActivity inject(MyGroupSaleDetailActivity activity) {
        injectMembers(activity);
        return activity;
    }

    @Override
    public MyGroupSaleListFragment inject(MyGroupSaleListFragment fragment) {
        injectMembers(fragment);
        return fragment;
    }

    @Override
    public MyUserInfoActivity inject(MyUserInfoActivity activity) {
        injectMembers(activity);
        return activity;
    }

    @Override
    public NewGroupSaleActivity inject(NewGroupSaleActivity activity) {
        injectMembers(activity);
        return activity;
    }

    @Override
    public NewsFragment inject(NewsFragment fragment) {
        injectMembers(fragment);
        return fragment;
    }

    @Override
    public PrivilegeUpgradeActivity inject(PrivilegeUpgradeActivity activity) {
        injectMembers(activity);
        return activity;
    }

    @Override
    public RechargeActivity inject(RechargeActivity activity) {
        injectMembers(activity);
        return activity;
    }

    @Override
    public SearchActivity inject(SearchActivity activity) {
        injectMembers(activity);
        return activity;
    }

    @Override
    public SetPassWordActivity inject(SetPassWordActivity activity) {
        injectMembers(activity);
        return activity;
    }

    @Override
    public ShortVideoActivity inject(ShortVideoActivity activity) {
        injectMembers(activity);
        return activity;
    }

    @Override
    public ShortVideoTypeFragment inject(ShortVideoTypeFragment fragment) {
        injectMembers(fragment);
        return fragment;
    }

    @Override
    public SmsVerifyActivity inject(SmsVerifyActivity activity) {
        injectMembers(activity);
        return activity;
    }

    /**
     * Forwards to the UserActivity overload of injectMembers, which builds its own
     * MainUserPresenter.
     */
    @Override
    public UserActivity inject(UserActivity activity) {
        injectMembers(activity);
        return activity;
    }

    @Override
    public UserFragment inject(UserFragment fragment) {
        injectMembers(fragment);
        return fragment;
    }

    @Override
    public VideoPlayActivity inject(VideoPlayActivity activity) {
        injectMembers(activity);
        return activity;
    }

    @Override
    public Win10Activity inject(Win10Activity activity) {
        injectMembers(activity);
        return activity;
    }

    /**
     * Unlike the other overloads, this one builds its presenter inline and sets it in two places.
     */
    @Override
    public CloudComputerActivity inject(CloudComputerActivity activity) {
        // One CloudPCActivityPresenter is built and passed to both injectors, so the base class
        // field and the activity's own field refer to the same object. Creating one per injector
        // would leave the two fields pointing at different presenters.
        CloudPCActivityPresenter presenter = new CloudPCActivityPresenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityMembersInjector.injectPresenter(activity, presenter);
        // Second assignment of the same presenter, this time through the activity's own members
        // injector.
        CloudComputerActivity_MembersInjector.injectMPresenter(activity, presenter);
        return activity;
    }

    /**
     * WelcomeActivity's presenter is also built inline rather than through a create helper. The
     * same null checks apply, context first, then API.
     */
    @Override
    public WelcomeActivity inject(WelcomeActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, new WelcomePresenter(Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getApi(), "Cannot return null from a non-@Nullable component method")));
        return activity;
    }

    /**
     * Collects the AppComponent before a UiComponent can exist. A Builder can be reused; each
     * build() creates a new UiComponent over whichever component was set last.
     */
    public static final class Builder {
        /**
         * Remains null until appComponent or setComponent is called; build() checks it.
         */
        private AppComponent component;

        private Builder() {
        }

        /**
         * Alias of setComponent. Both store the argument and return this for chaining.
         */
        public Builder appComponent(AppComponent component) {
            return setComponent(component);
        }

        public Builder setComponent(AppComponent component) {
            // checkNotNull throws a NullPointerException on a null argument, so null never reaches
            // the field. Calling again replaces the earlier component.
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public ActivityComponent build() {
            // Covers the case where no setter was called. The message is AppComponent's canonical
            // name followed by " must be set". The declared return type is ActivityComponent, so
            // callers see only the inject methods.
            if (component == null) throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            return new UiComponent(component);
        }
    }
}
