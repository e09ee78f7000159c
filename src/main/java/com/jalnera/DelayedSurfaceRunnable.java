/*
 * Second startup stage, posted 100 ms after UiRefreshRunnable through its handler. It reaches the
 * activity through UiRefreshRunnable and then HandlerPostThread, binds listeners and widgets, and
 * lastly registers the activity as callback on the preview surface holder.
 */
package com.jalnera;

class DelayedSurfaceRunnable implements Runnable {

	final UiRefreshRunnable owner;

	DelayedSurfaceRunnable(UiRefreshRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {

		owner.owner.activity.setClickListeners();
		owner.owner.activity.applyShortcutsPadding();
		owner.owner.activity.setPinPadListeners();
		owner.owner.activity.setTouchListeners();
		owner.owner.activity.loadShortcutWidget();
		owner.owner.activity.loadWidget(1, 1);
		
		if (owner.owner.activity.mapsPluginService == 1)
			owner.owner.activity.updateMapsPlugin();

		owner.owner.activity.previewSurfaceHolder = owner.owner.activity.previewSurfaceView.getHolder();
		owner.owner.activity.previewSurfaceHolder.addCallback(owner.owner.activity);
	}

}
