package com.teltetix.iezvu;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltetix.ezdisplay.activity.Dismissable;
import com.delta.qumicast.R;

public class GuideFragment extends Fragment implements Dismissable {

    private ImageView guideImage;
    private TextView guideText;
    private CompleteListener completeListener;
    private StepListener stepListener;
    private IntroListener introListener;
    private int currentStep;

    public void setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public void setStepListener(StepListener stepListener) {
        this.stepListener = stepListener;
    }

    public void setIntroListener(IntroListener introListener) {
        this.introListener = introListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guide_fragment, container, false);
        RegionUtils.saveInt(getActivity(), 1, "teltetix.iezvu.guideProgress", "");
        guideImage = (ImageView) view.findViewById(R.id.guide_image);
        guideImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentStep = RegionUtils.getIntPreference(getActivity(), "teltetix.iezvu.guideProgress", 0, "") + 1;
                if (stepListener != null) {
                    stepListener.onStepChanged(currentStep);
                }
                showStep(currentStep, true);
            }

        });

        guideText = (TextView) view.findViewById(R.id.guide_text);
        showStep(1, false);
        return view;
    }


    public static interface CompleteListener {
        public void onComplete();
    }

    public static interface StepListener {
        public void onStepChanged(int step);
    }

    public static interface IntroListener {
        public void onIntroFinished();
    }

    private void showStep(int step, boolean isNext) {

        switch (step) {
            case 1:
                guideText.setText(R.string.guide1);
                guideImage.setImageResource(R.drawable.guide_01);
                break;
            case 2:
                guideText.setText(R.string.guide2);
                guideImage.setImageResource(R.drawable.guide_02);
                break;
            case 3:
                // step 3 is skipped and step 4 is shown in its place
                showStep(4, isNext);
                return;
            case 4:
                guideText.setText(R.string.guide4);
                guideImage.setImageResource(R.drawable.guide_04);
                break;
            case 5:
                guideImage.setImageResource(0);
                if (isNext && completeListener != null) {
                    completeListener.onComplete();
                }
                break;
            default:
                break;
        }
        RegionUtils.saveInt(getActivity(), step, "teltetix.iezvu.guideProgress", "");
    }

    @Override
    public boolean canDismiss() {

        currentStep = RegionUtils.getIntPreference(getActivity(), "teltetix.iezvu.guideProgress", 0, "");
        switch (currentStep) {
            case 1:

                if (introListener != null) {
                    introListener.onIntroFinished();
                }
                return true;

            case 2:
                showStep(1, false);
                return true;
            case 3:
                showStep(1, false);
                return true;
            case 4:
                showStep(5, false);
            default:
                return false;

        }
    }
}
