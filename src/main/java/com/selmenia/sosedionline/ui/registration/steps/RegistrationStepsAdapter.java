/*
 * Supplies the registration step fragments to a pager, in the order addStep is called. Each added
 * step receives the adapter's presenter first, so all steps added here share one
 * RegistrationPresenter. The adapter is then notified so the pager picks up the new count. Page
 * titles are fixed texts for the first three positions, and resetSmsTimers restarts the countdown
 * on any finish step.
 */
package com.selmenia.sosedionline.ui.registration.steps;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.ui.registration.RegistrationPresenter;
import com.selmenia.sosedionline.ui.registration.steps.finish.FinishStepRegistrationFragment;

import java.util.ArrayList;
import java.util.List;

public class RegistrationStepsAdapter extends FragmentPagerAdapter {

    private List<RegistrationStepFragment> steps = new ArrayList<>();
    private Context context;
    private RegistrationPresenter presenter;

    /**
     * Steps get their presenter only here, so a step fragment shown without passing through
     * addStep keeps a null presenter.
     */
    public void addStep(RegistrationStepFragment stepFragment) {
        stepFragment.setPresenter(presenter);
        steps.add(stepFragment);
        notifyDataSetChanged();
    }

    public RegistrationStepsAdapter(FragmentManager fm, Context context, RegistrationPresenter presenter) {
        super(fm);
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        return steps.size();
    }

    @Override
    public androidx.fragment.app.Fragment getItem(int position) {
        return steps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the fragment object's hash code rather than its position, so a fragment
        // keeps the same id if its position changes.
        return steps.get(position).hashCode();
    }

    /**
     * Left empty, so pages scrolled away from are not detached by the adapter and stay in the
     * fragment manager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {}

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past 2 get an empty title; a fourth step at position 3 shows none.
        switch (position) {
            case 0: return context.getString(R.string.step_one_of_three);
            case 1: return context.getString(R.string.step_two_of_three);
            case 2: return context.getString(R.string.step_three_of_three);
            default: return "";
        }
    }

    public void resetSmsTimers(){
        // Scans every step because the finish step's position is not tracked, and restarts the
        // timer on each match.
        for (int i = steps.size() - 1; i >= 0; i--){
            RegistrationStepFragment fragment = steps.get(i);
            if (fragment instanceof FinishStepRegistrationFragment) {
                ((FinishStepRegistrationFragment) fragment).resetTimer();
            }
        }
    }
}
