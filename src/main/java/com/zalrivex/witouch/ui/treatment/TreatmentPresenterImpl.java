/*
 * Routes each screen event straight to one View notification and holds no state besides the view
 * reference. setView must be called before initialize or any event method, since each one calls
 * the stored view directly. Stop does not stop at once: it asks the view to show a cancel dialog,
 * and only the confirmed-cancel event sends onNotifyStopTreatment.
 */
package com.zalrivex.witouch.ui.treatment;

import javax.inject.Inject;

public class TreatmentPresenterImpl implements TreatmentPresenter {

	private TreatmentPresenter.View view;

	@Inject
	public TreatmentPresenterImpl() {
	}

	@Override
	public void initialize() {
		view.onNotifyPrepareScreenFromDevice();
	}

	@Override
	public void onResume() {
		// do nothing for the moment
	}

	@Override
	public void onPause() {
		// do nothing for the moment
	}

	@Override
	public void onDestroy() {
		// do nothing for the moment
	}

	@Override
	public void setView(View view) {
		this.view = view;
	}

	@Override
	public void onEventStartTreatmentClicked(Treatment treatment) {
		view.onNotifyStartTreatment(treatment);
	}

	@Override
	public void onEventStopTreatmentClicked() {
		view.onNotifyDisplayCancelTreatmentDialog();
	}

	@Override
	public void onEventIncreaseIntensityClicked() {
		view.onNotifyIncreaseIntensity();
	}

	@Override
	public void onEventDecreaseIntensityClicked() {
		view.onNotifyDecreaseIntensity();
	}

	@Override
	public void onEventConfirmedCancelCurrentProgram() {
		view.onNotifyStopTreatment();
	}

	@Override
	public void onEventDeviceConnected() {
		view.onNotifySubViewsDeviceConnectedEvent();
	}

	@Override
	public void onEventDeviceDisconnected() {
		view.onNotifySubViewsDeviceDisconnectedEvent();
	}

	@Override
	public void onEventPlayPauseButtonClicked(TreatmentAction treatmentAction) {
		// Both TreatmentAction values are handled, and a null action throws NullPointerException
		// from the switch.
		switch (treatmentAction) {
			case TO_PAUSE:
				view.onNotifyPauseTreatment();
				break;
			case TO_RESUME:
				view.onNotifyResumeTreatment();
				break;
		}
	}

	@Override
	public void onEventTreatmentCancelled() {
		view.onNotifyCancelTreatment();
	}

}
