/*
 * Builds the object graph behind MainComponent. A Builder takes an AppComponent, and the
 * constructor wires every provider and members injector once, in initialize. Each inject method
 * then runs the matching injector on the instance it is handed and returns that same instance.
 * Context and ApiClient come from the AppComponent through two adapter factories, and each
 * presenter provider is built over them. Each screen's injector chains to a base-class injector
 * that draws from its presenter provider. All wiring lives in fields set during construction, so
 * inject may be called any number of times afterwards.
 */
package com.dorlatra.internetbar.component;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.base.BaseActivity_MembersInjector;
import com.dorlatra.internetbar.base.BaseRVActivity;
import com.dorlatra.internetbar.base.BaseRVFragment;
import com.dorlatra.internetbar.base.BaseRVFragment_MembersInjector;
import com.dorlatra.internetbar.presenter.AccountListPresenter;
import com.dorlatra.internetbar.presenter.AccountListPresenter_Factory;
import com.dorlatra.internetbar.presenter.CloudPCActivityPresenter;
import com.dorlatra.internetbar.presenter.CloudPCActivityPresenter_Factory;
import com.dorlatra.internetbar.presenter.GameListPresenter;
import com.dorlatra.internetbar.presenter.GameListPresenter_Factory;
import com.dorlatra.internetbar.presenter.InforDetailPresenter;
import com.dorlatra.internetbar.presenter.InforDetailPresenter_Factory;
import com.dorlatra.internetbar.presenter.InformationFragmentPresenter;
import com.dorlatra.internetbar.presenter.InformationFragmentPresenter_Factory;
import com.dorlatra.internetbar.presenter.InformationItemFragmentPresenter;
import com.dorlatra.internetbar.presenter.InformationItemFragmentPresenter_Factory;
import com.dorlatra.internetbar.presenter.InvitationPresenter;
import com.dorlatra.internetbar.presenter.InvitationPresenter_Factory;
import com.dorlatra.internetbar.presenter.LoginRegPresenter;
import com.dorlatra.internetbar.presenter.LoginRegPresenter_Factory;
import com.dorlatra.internetbar.presenter.MainPresenter;
import com.dorlatra.internetbar.presenter.MainPresenter_Factory;
import com.dorlatra.internetbar.presenter.MyUserInfoPresenter;
import com.dorlatra.internetbar.presenter.MyUserInfoPresenter_Factory;
import com.dorlatra.internetbar.presenter.SearchPresenter;
import com.dorlatra.internetbar.presenter.SearchPresenter_Factory;
import com.dorlatra.internetbar.presenter.SmsVerifyPresenter;
import com.dorlatra.internetbar.presenter.SmsVerifyPresenter_Factory;
import com.dorlatra.internetbar.presenter.UserPresenter;
import com.dorlatra.internetbar.presenter.UserPresenter_Factory;
import com.dorlatra.internetbar.presenter.WelcomePresenter;
import com.dorlatra.internetbar.presenter.WelcomePresenter_Factory;
import com.dorlatra.internetbar.presenter.Win10Presenter;
import com.dorlatra.internetbar.presenter.Win10Presenter_Factory;
import com.dorlatra.internetbar.ui.activity.AccountListActivity;
import com.dorlatra.internetbar.ui.activity.CloudComputerActivity;
import com.dorlatra.internetbar.ui.activity.CloudComputerActivity_MembersInjector;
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
import com.dorlatra.internetbar.ui.adapter.AccountAdapter;
import com.dorlatra.internetbar.ui.adapter.FragmentItemAdapter;
import com.dorlatra.internetbar.ui.adapter.GameItemAdapter;
import com.dorlatra.internetbar.ui.fragment.GameListFragment;
import com.dorlatra.internetbar.ui.fragment.InformationFragment;
import com.dorlatra.internetbar.ui.fragment.InformationFragment_MembersInjector;
import com.dorlatra.internetbar.ui.fragment.InformationItemFragment;
import com.dorlatra.internetbar.ui.fragment.NewsFragment;
import com.dorlatra.internetbar.ui.fragment.UserFragment;
import com.dorlatra.internetbar.ui.fragment.UserFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  /**
   * Injector fields mostly come in pairs: a screen's own injector and the base-class injector it
   * delegates to. The numeric suffixes only keep apart the names of injectors for different
   * presenter types.
   */
  private MembersInjector<Win10Activity> win10ActivityMembersInjector;

  private MembersInjector<BaseActivity<Win10Presenter>> baseActivityMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<BaseActivity<MainPresenter>> baseActivityMembersInjector1;

  private MembersInjector<UserFragment> userFragmentMembersInjector;

  private MembersInjector<UserActivity> userActivityMembersInjector;

  private MembersInjector<BaseActivity<UserPresenter>> baseActivityMembersInjector2;

  private MembersInjector<MyUserInfoActivity> myUserInfoActivityMembersInjector;

  private MembersInjector<BaseActivity<MyUserInfoPresenter>> baseActivityMembersInjector3;

  private MembersInjector<GameListFragment> gameListFragmentMembersInjector;

  /**
   * Injects BaseRVFragment's members for GameListFragment, drawing from gameListPresenterProvider;
   * the field with suffix 1 does the same for InformationItemFragment with its own presenter
   * provider.
   */
  private MembersInjector<BaseRVFragment<GameListPresenter, GameItemAdapter>>
      baseRVFragmentMembersInjector;

  private MembersInjector<WelcomeActivity> welcomeActivityMembersInjector;

  private MembersInjector<BaseActivity<WelcomePresenter>> baseActivityMembersInjector4;

  private MembersInjector<CloudComputerActivity> cloudComputerActivityMembersInjector;

  private MembersInjector<BaseActivity<CloudPCActivityPresenter>> baseActivityMembersInjector5;

  private Provider<CloudPCActivityPresenter> cloudPCActivityPresenterProvider;

  private MembersInjector<InformationFragment> informationFragmentMembersInjector;

  private Provider<InformationFragmentPresenter> informationFragmentPresenterProvider;

  private MembersInjector<InformationItemFragment> informationItemFragmentMembersInjector;

  private MembersInjector<BaseRVFragment<InformationItemFragmentPresenter, FragmentItemAdapter>>
      baseRVFragmentMembersInjector1;

  private MembersInjector<SearchActivity> searchActivityMembersInjector;

  private MembersInjector<BaseRVActivity<SearchPresenter, FragmentItemAdapter>>
      baseRVActivityMembersInjector;

  private MembersInjector<BaseActivity<SearchPresenter>> baseActivityMembersInjector6;

  private MembersInjector<InfoDetailActivity> infoDetailActivityMembersInjector;

  private MembersInjector<BaseActivity<InforDetailPresenter>> baseActivityMembersInjector7;

  private Provider<InforDetailPresenter> inforDetailPresenterProvider;

  private MembersInjector<SmsVerifyActivity> smsVerifyActivityMembersInjector;

  private MembersInjector<BaseActivity<SmsVerifyPresenter>> baseActivityMembersInjector8;

  private Provider<SmsVerifyPresenter> smsVerifyPresenterProvider;

  private MembersInjector<SetPassWordActivity> setPassWordActivityMembersInjector;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<BaseActivity<LoginRegPresenter>> baseActivityMembersInjector9;

  private Provider<LoginRegPresenter> loginRegPresenterProvider;

  private MembersInjector<AccountListActivity> accountListActivityMembersInjector;

  private MembersInjector<BaseRVActivity<AccountListPresenter, AccountAdapter>>
      baseRVActivityMembersInjector1;

  private MembersInjector<BaseActivity<AccountListPresenter>> baseActivityMembersInjector10;

  private Provider<AccountListPresenter> accountListPresenterProvider;

  private MembersInjector<InvitationActivity> invitationActivityMembersInjector;

  private MembersInjector<InviteCodeActivity> inviteCodeActivityMembersInjector;

  private MembersInjector<BaseActivity<InvitationPresenter>> baseActivityMembersInjector11;

  private Provider<InvitationPresenter> invitationPresenterProvider;

  /**
   * Presenter providers are each created over getContextProvider and, except
   * userPresenterProvider, also getReaderApiProvider. Each is handed to the injectors of the
   * screens that use that presenter.
   */
  private Provider<MyUserInfoPresenter> myUserInfoPresenterProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  /**
   * Adapters over AppComponent's exposed methods; every presenter provider is built from them, so
   * they must be assigned first in initialize.
   */
  private Provider<ApiClient> getReaderApiProvider;

  private Provider<Context> getContextProvider;

  private Provider<UserPresenter> userPresenterProvider;

  private Provider<Win10Presenter> win10PresenterProvider;

  private Provider<GameListPresenter> gameListPresenterProvider;

  private Provider<WelcomePresenter> welcomePresenterProvider;

  private Provider<InformationItemFragmentPresenter> informationItemFragmentPresenterProvider;

  private Provider<SearchPresenter> searchPresenterProvider;

  /**
   * Private so that instances come only from Builder.build, which has already checked that
   * appComponent is set; all wiring happens once, here.
   */
  private DaggerMainComponent(Builder builder) {
    // Only checked when Java assertions are enabled; build always passes a non-null builder.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Callers set appComponent on the returned Builder and then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create or delegatingTo call receives the current value of the fields it
   * names, so a provider must be assigned before any line that passes it. Moving
   * win10PresenterProvider below baseActivityMembersInjector, for example, would hand null to that
   * injector. The raw MembersInjector casts let a no-op injector stand in for a supertype injector
   * of another generic type, which the unchecked suppression covers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getContextProvider =
        new Factory<Context>() {
          // Captures the AppComponent when this factory is built, so later changes to the Builder
          // do not reach it.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            // Each get call asks the AppComponent again, and nothing is cached here. A null is
            // refused because getContext is not marked @Nullable, so it surfaces here as a
            // NullPointerException instead of reaching a presenter.
            Context provided = appComponent.getContext();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.getReaderApiProvider =
        new Factory<ApiClient>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ApiClient get() {
            // Same null rule as the context factory; this one backs every presenter except
            // UserPresenter.
            ApiClient provided = appComponent.getReaderApi();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Presenter factories take a no-op injector for the presenter's own members plus its
    // constructor dependencies, here Context and ApiClient.
    this.win10PresenterProvider =
        Win10Presenter_Factory.create(
            MembersInjectors.<Win10Presenter>noOp(),
            getContextProvider,
            getReaderApiProvider);

    // The no-op supertype injector means nothing above BaseActivity is injected; the presenter
    // comes from win10PresenterProvider.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), win10PresenterProvider);

    // Win10Activity has no injector of its own, so its injector is the BaseActivity one viewed
    // under the subtype.
    this.win10ActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);

    this.mainPresenterProvider =
        MainPresenter_Factory.create(
            MembersInjectors.<MainPresenter>noOp(),
            getContextProvider,
            getReaderApiProvider);

    this.baseActivityMembersInjector1 =
        BaseActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), mainPresenterProvider);

    this.mainActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector1);

    // UserPresenter is built from Context alone, without ApiClient.
    this.userPresenterProvider =
        UserPresenter_Factory.create(MembersInjectors.<UserPresenter>noOp(), getContextProvider);

    // The same userPresenterProvider serves both UserFragment, through its own injector, and
    // UserActivity, through a BaseActivity injector.
    this.userFragmentMembersInjector =
        UserFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), userPresenterProvider);

    this.baseActivityMembersInjector2 =
        BaseActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), userPresenterProvider);

    this.userActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector2);

    this.myUserInfoPresenterProvider =
        MyUserInfoPresenter_Factory.create(MembersInjectors.<MyUserInfoPresenter>noOp(), getContextProvider, getReaderApiProvider);

    this.baseActivityMembersInjector3 =
        BaseActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), myUserInfoPresenterProvider);

    this.myUserInfoActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector3);

    this.gameListPresenterProvider =
        GameListPresenter_Factory.create(
            MembersInjectors.<GameListPresenter>noOp(),
            getContextProvider,
            getReaderApiProvider);

    // GameListFragment's injector below only delegates to this one, so everything it receives
    // comes through BaseRVFragment.
    this.baseRVFragmentMembersInjector =
        BaseRVFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), gameListPresenterProvider);

    this.gameListFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector);

    this.welcomePresenterProvider =
        WelcomePresenter_Factory.create(MembersInjectors.<WelcomePresenter>noOp(), getContextProvider, getReaderApiProvider);

    this.baseActivityMembersInjector4 =
        BaseActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), welcomePresenterProvider);

    this.welcomeActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector4);

    this.cloudPCActivityPresenterProvider =
        CloudPCActivityPresenter_Factory.create(MembersInjectors.<CloudPCActivityPresenter>noOp(), getContextProvider, getReaderApiProvider);

    this.baseActivityMembersInjector5 =
        BaseActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), cloudPCActivityPresenterProvider);

    // Unlike the other activities, CloudComputerActivity has an injector of its own. It receives
    // baseActivityMembersInjector5 as its supertype injector and is also given
    // cloudPCActivityPresenterProvider, the same provider the base injector uses.
    this.cloudComputerActivityMembersInjector =
        CloudComputerActivity_MembersInjector.create((MembersInjector) baseActivityMembersInjector5, cloudPCActivityPresenterProvider);

    this.informationFragmentPresenterProvider =
        InformationFragmentPresenter_Factory.create(MembersInjectors.<InformationFragmentPresenter>noOp(), getContextProvider, getReaderApiProvider);

    // The supertype injector here is a no-op, so InformationFragment gets only what its own
    // injector takes from informationFragmentPresenterProvider and nothing through a base class.
    this.informationFragmentMembersInjector =
        InformationFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), informationFragmentPresenterProvider);

    this.informationItemFragmentPresenterProvider =
        InformationItemFragmentPresenter_Factory.create(MembersInjectors.<InformationItemFragmentPresenter>noOp(), getContextProvider, getReaderApiProvider);

    this.baseRVFragmentMembersInjector1 =
        BaseRVFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), informationItemFragmentPresenterProvider);

    this.informationItemFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector1);

    this.searchPresenterProvider =
        SearchPresenter_Factory.create(MembersInjectors.<SearchPresenter>noOp(), getContextProvider, getReaderApiProvider);

    this.baseActivityMembersInjector6 =
        BaseActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), searchPresenterProvider);

    // BaseRVActivity adds no injector of its own, so SearchActivity reaches
    // baseActivityMembersInjector6 through two delegations. Tracing inject(SearchActivity):
    // searchActivityMembersInjector hands off to baseRVActivityMembersInjector, which hands off to
    // baseActivityMembersInjector6. That injector draws a presenter from searchPresenterProvider,
    // which in turn calls getContext and getReaderApi on the AppComponent.
    this.baseRVActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector6);

    this.searchActivityMembersInjector =
        MembersInjectors.delegatingTo(baseRVActivityMembersInjector);

    this.inforDetailPresenterProvider =
        InforDetailPresenter_Factory.create(MembersInjectors.<InforDetailPresenter>noOp(), getContextProvider, getReaderApiProvider);

    this.baseActivityMembersInjector7 =
        BaseActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), inforDetailPresenterProvider);

    this.infoDetailActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector7);

    this.smsVerifyPresenterProvider =
        SmsVerifyPresenter_Factory.create(MembersInjectors.<SmsVerifyPresenter>noOp(), getContextProvider, getReaderApiProvider);

    this.baseActivityMembersInjector8 =
        BaseActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), smsVerifyPresenterProvider);

    this.smsVerifyActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector8);

    // SetPassWordActivity reuses SmsVerifyActivity's base injector, so it is served by
    // smsVerifyPresenterProvider rather than a presenter of its own.
    this.setPassWordActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector8);

    this.loginRegPresenterProvider =
        LoginRegPresenter_Factory.create(MembersInjectors.<LoginRegPresenter>noOp(), getContextProvider, getReaderApiProvider);

    this.baseActivityMembersInjector9 =
        BaseActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), loginRegPresenterProvider);

    this.loginActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector9);

    this.accountListPresenterProvider =
        AccountListPresenter_Factory.create(MembersInjectors.<AccountListPresenter>noOp(), getContextProvider, getReaderApiProvider);

    this.baseActivityMembersInjector10 =
        BaseActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), accountListPresenterProvider);

    // Same two-step delegation as the search screen: AccountListActivity through BaseRVActivity
    // down to baseActivityMembersInjector10 and accountListPresenterProvider.
    this.baseRVActivityMembersInjector1 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector10);

    this.accountListActivityMembersInjector =
        MembersInjectors.delegatingTo(baseRVActivityMembersInjector1);

    this.invitationPresenterProvider =
        InvitationPresenter_Factory.create(MembersInjectors.<InvitationPresenter>noOp(), getContextProvider, getReaderApiProvider);

    this.baseActivityMembersInjector11 =
        BaseActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), invitationPresenterProvider);

    this.invitationActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector11);

    // InviteCodeActivity shares InvitationActivity's base injector and therefore
    // invitationPresenterProvider.
    this.inviteCodeActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector11);
  }

  /**
   * Each inject method runs its injector on the instance passed in and returns that same instance,
   * so a caller can assign or chain the result.
   */
  @Override
  public Win10Activity inject(Win10Activity activity) {
    win10ActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public MainActivity inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public UserFragment inject(UserFragment activity) {
    userFragmentMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public UserActivity inject(UserActivity activity) {
    userActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public MyUserInfoActivity inject(MyUserInfoActivity activity) {
    myUserInfoActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Nothing is wired for NewsFragment: a no-op injector runs, and the fragment is returned
   * unchanged.
   */
  @Override
  public NewsFragment inject(NewsFragment fragment) {
    MembersInjectors.<NewsFragment>noOp().injectMembers(fragment);
    return fragment;
  }

  @Override
  public GameListFragment inject(GameListFragment fragment) {
    gameListFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public WelcomeActivity inject(WelcomeActivity activity) {
    welcomeActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Goes through the chained CloudComputerActivity injector built in initialize, not a plain
   * delegation.
   */
  @Override
  public CloudComputerActivity inject(CloudComputerActivity fragment) {
    cloudComputerActivityMembersInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public InformationFragment inject(InformationFragment fragment) {
    informationFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public InformationItemFragment inject(InformationItemFragment fragment) {
    informationItemFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public SearchActivity inject(SearchActivity activity) {
    searchActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public InfoDetailActivity inject(InfoDetailActivity activity) {
    infoDetailActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public SmsVerifyActivity inject(SmsVerifyActivity activity) {
    smsVerifyActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public SetPassWordActivity inject(SetPassWordActivity activity) {
    setPassWordActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public LoginActivity inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public AccountListActivity inject(AccountListActivity activity) {
    accountListActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public InvitationActivity inject(InvitationActivity activity) {
    invitationActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public InviteCodeActivity inject(InviteCodeActivity activity) {
    inviteCodeActivityMembersInjector.injectMembers(activity);
    return activity;
  }
  /**
   * Holds the single required dependency. One Builder can build more than one component, and each
   * captures the AppComponent set at the time build is called.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public MainComponent build() {
      // Fails fast when appComponent was never set, since every provider in initialize depends on
      // it.
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      // Passes the Builder itself; the two adapter factories read appComponent from it while the
      // constructor runs.
      return new DaggerMainComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected at the setter, so build's check only catches a setter that was never
      // called.
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
