/*
 * Hosts three game-list tabs picked by a radio group, with a search entry, a link to the download
 * screen and a dot that marks pending downloads. initView binds the views and then clicks the
 * radio button named by the "type" argument. The group's listener builds the matching child on
 * first use and swaps it in through changeTabFragment. setType makes the same switch later, once
 * initView has set initFlag. While the fragment is visible, a subscriber is handed to the
 * application object to update the dot, and it is withdrawn when the fragment is hidden.
 */
package com.quavizo.qqs7.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quavizo.mvplib.app.MyApplication;
import com.quavizo.mvplib.ui.fragment.BaseFragment;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.ui.activity.GameDownloadActivity;
import com.quavizo.qqs7.ui.activity.SearchActivity;
import com.quavizo.qqs7.util.DownloadTaskNum;

import rx.Subscriber;

public class GameFragment extends BaseFragment {

    /**
     * The child now shown in R.id.frame; null until the first tab is selected.
     */
    private Fragment currentFragment;
    /**
     * Becomes true at the end of initView; before that the radio buttons are not bound, so setType
     * must not click them.
     */
    private boolean initFlag = false;
    /**
     * Created lazily by the radio group listener and then kept, so each tab reuses one instance.
     */
    private BaseFragment mobileGameFragment, h5GameFragment, btGameFragment;
    public RadioButton rb_mobile, rb_h5, rb_bt;
    private View dot;
    Subscriber<Integer> subscriber = null;
    int type = 1;

    /**
     * initView reads the "type" string: "mobile", "h5" and "bt" pick that tab, and any other value
     * picks the mobile tab.
     */
    public static GameFragment newInstance(String type) {
        GameFragment fragment = new GameFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void assignViews() {
        View rlSearch = mRootView.findViewById(R.id.rl_search);
        dot = mRootView.findViewById(R.id.view_dot);
        rlSearch.setOnClickListener((v) -> startActivity(new Intent(getContext(),SearchActivity.class)));
        RadioGroup rg = mRootView.findViewById(R.id.rg);
        rb_mobile = mRootView.findViewById(R.id.rb_mobile);
        rb_h5 = mRootView.findViewById(R.id.rb_h5);
        rb_bt = mRootView.findViewById(R.id.rb_bt);
        // Each case builds its child only while the field is still null, then swaps it in; an
        // already checked radio button does not fire this listener again, so repeated clicks on
        // one tab start no transaction.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_bt:
                    if (btGameFragment == null) {
                        btGameFragment = new BtGameFragment();
                    }
                    changeTabFragment(btGameFragment);
                    break;
                case R.id.rb_mobile:
                    if (mobileGameFragment == null) {
                        mobileGameFragment = new MobileGameFragment();
                    }
                    changeTabFragment(mobileGameFragment);
                    break;
                case R.id.rb_h5:
                    if (h5GameFragment == null) {
                        h5GameFragment = new H5GameFragment();
                    }
                    changeTabFragment(h5GameFragment);
                    break;
                default:
                    break;
            }
        });
        mRootView.findViewById(R.id.my_game).setOnClickListener((v)-> startActivity(new Intent(getContext(), GameDownloadActivity.class)));
    }

    /**
     * Shows one child in R.id.frame at a time. A child is added only on its first selection and is
     * hidden and shown after that, so each tab keeps its state. Picking the child already in
     * currentFragment does nothing.
     */
    private void changeTabFragment(Fragment tagFragment) {
        if (currentFragment != tagFragment) {

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (!tagFragment.isAdded()) {
                if (currentFragment != null)
                    transaction.hide(currentFragment);
                transaction.add(R.id.frame, tagFragment).commitAllowingStateLoss();
            } else {
                if (currentFragment != null)
                    transaction.hide(currentFragment);
                transaction.show(tagFragment).commitAllowingStateLoss();
            }
            // currentFragment holds whichever child is visible now, and the next switch hides it.
            currentFragment = tagFragment;
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_game;
    }

    @Override
    protected void initView() {
        // Views must be bound first, because the clicks below go through the group listener set in
        // assignViews.
        assignViews();
        String type = getArguments().getString("type");
        switch (type) {
            case "mobile":
                rb_mobile.performClick();
                break;
            case "h5":
                rb_h5.performClick();
                break;
            case "bt":
                rb_bt.performClick();
                break;
            default:
                rb_mobile.performClick();
        }
        initFlag = true;
    }

    @Override
    protected void initData() {

    }

    // 1 = mobile, 2 = bt, 3 = h5
    public void setType(int type) {
        // Before initView has run, the value is only stored in the type field; after it, any value
        // other than 1, 2 or 3 does nothing.
        if (initFlag) {
            if (type == 2) {
                rb_bt.performClick();
            } else if (type == 3) {
                rb_h5.performClick();
            } else if (type == 1) {
                rb_mobile.performClick();
                // The extra rbNew click is guarded because the mobile child may not be built yet
                // or its rbNew may still be null.
                if(mobileGameFragment!= null && ((MobileGameFragment)mobileGameFragment).rbNew!=null){
                    ((MobileGameFragment)mobileGameFragment).rbNew.performClick();
                }
            }
        } else {
            this.type = type;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown, the subscriber is registered and the current count is read once, so the dot
        // is right before any update arrives; when hidden, the registration is cleared so updates
        // stop touching this view.
        if (!hidden) {
            if (subscriber == null) {
                subscriber = new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // A positive value shows the dot; zero or a negative value hides it.
                        if (integer > 0) {
                            dot.setVisibility(View.VISIBLE);
                        } else {
                            dot.setVisibility(View.GONE);
                        }
                    }
                };
            }
            MyApplication.getInstance().setSubscriber(subscriber);
            renderDot(false);
        } else {
            MyApplication.getInstance().setSubscriber(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A plain resume does not call onHiddenChanged, so the subscriber is registered again and
        // the dot refreshed here on each resume.
        onHiddenChanged(false);
    }

    /**
     * forceShow true shows the dot without asking; false sets it from
     * DownloadTaskNum.getTaskCount(), e.g. 0 tasks hides it and 2 shows it.
     */
    private void renderDot(boolean forceShow) {
        if (forceShow) {
            dot.setVisibility(View.VISIBLE);
        } else {
            int taskCount = DownloadTaskNum.getTaskCount();
            if (taskCount > 0) {
                dot.setVisibility(View.VISIBLE);
            } else {
                dot.setVisibility(View.GONE);
            }

        }

    }
}
