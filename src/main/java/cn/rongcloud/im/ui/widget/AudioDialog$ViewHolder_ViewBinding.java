/*
 * Fills the two LinearLayout fields of an AudioDialog.ViewHolder from an inflated layout and
 * clears them on unbind. The constructor fails if a view is missing or has the wrong type. unbind
 * clears target before the fields, so a second call throws IllegalStateException.
 */
package cn.rongcloud.im.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

public class AudioDialog$ViewHolder_ViewBinding implements Unbinder {
  private AudioDialog.ViewHolder target;

  @UiThread
  public AudioDialog$ViewHolder_ViewBinding(AudioDialog.ViewHolder target, View source) {
    this.target = target;

    target.viewVedio = Utils.findRequiredViewAsType(source, R.id.viewVedio, "field 'viewVedio'", LinearLayout.class);
    target.viewAudio = Utils.findRequiredViewAsType(source, R.id.viewAudio, "field 'viewAudio'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioDialog.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewVedio = null;
    target.viewAudio = null;
  }
}
