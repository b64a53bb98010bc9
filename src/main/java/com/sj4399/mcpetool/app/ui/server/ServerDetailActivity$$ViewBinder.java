/*
 * Copies the views of the server detail screen into the annotated fields of a
 * ServerDetailActivity, and clears them again. bind looks up each view by its resource id in the
 * given source and casts it to the field's type. unbind sets the same fields back to null, so the
 * two methods must cover the same set of fields. After unbind the activity's view fields hold no
 * references and must not be used until bind runs again.
 */
package com.sj4399.mcpetool.app.ui.server;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class ServerDetailActivity$$ViewBinder<T extends ServerDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: ButterKnife's findRequiredView fails when the id is missing from the
   * layout, and castView fails when the view's class does not match the field type. The quoted
   * field name is used in the error message. The assignments are independent, so their order only
   * decides which missing view is reported first.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.btnResourceDownload = finder.castView((View) finder.findRequiredView(source, R.id.btn_resource_download, "field 'btnResourceDownload'"), R.id.btn_resource_download, "field 'btnResourceDownload'");
    target.sliderHomeBanner = finder.castView((View) finder.findRequiredView(source, R.id.slider_home_banner, "field 'sliderHomeBanner'"), R.id.slider_home_banner, "field 'sliderHomeBanner'");
    target.textServerDetailTitle = finder.castView((View) finder.findRequiredView(source, R.id.text_server_detail_title, "field 'textServerDetailTitle'"), R.id.text_server_detail_title, "field 'textServerDetailTitle'");
    target.textServerDetailDomain = finder.castView((View) finder.findRequiredView(source, R.id.text_server_detail_domain, "field 'textServerDetailDomain'"), R.id.text_server_detail_domain, "field 'textServerDetailDomain'");
    target.textServerDetailPort = finder.castView((View) finder.findRequiredView(source, R.id.text_server_detail_port, "field 'textServerDetailPort'"), R.id.text_server_detail_port, "field 'textServerDetailPort'");
    target.textServerDetailMode = finder.castView((View) finder.findRequiredView(source, R.id.text_server_detail_mode, "field 'textServerDetailMode'"), R.id.text_server_detail_mode, "field 'textServerDetailMode'");
    target.textServerDetailQq = finder.castView((View) finder.findRequiredView(source, R.id.text_server_detail_qq, "field 'textServerDetailQq'"), R.id.text_server_detail_qq, "field 'textServerDetailQq'");
    target.textServerDetailTime = finder.castView((View) finder.findRequiredView(source, R.id.text_server_detail_time, "field 'textServerDetailTime'"), R.id.text_server_detail_time, "field 'textServerDetailTime'");
    target.textServerDetailVersion = finder.castView((View) finder.findRequiredView(source, R.id.text_server_detail_version, "field 'textServerDetailVersion'"), R.id.text_server_detail_version, "field 'textServerDetailVersion'");
    target.textServerDetailCount = finder.castView((View) finder.findRequiredView(source, R.id.text_server_detail_count, "field 'textServerDetailCount'"), R.id.text_server_detail_count, "field 'textServerDetailCount'");
    target.expandTextServerDetailDesc = finder.castView((View) finder.findRequiredView(source, R.id.expand_text_server_detail_desc, "field 'expandTextServerDetailDesc'"), R.id.expand_text_server_detail_desc, "field 'expandTextServerDetailDesc'");
    target.rpbtnResourceDownload = finder.castView((View) finder.findRequiredView(source, R.id.rpbtn_resource_download, "field 'rpbtnResourceDownload'"), R.id.rpbtn_resource_download, "field 'rpbtnResourceDownload'");
    target.serverDetailView = finder.castView((View) finder.findRequiredView(source, R.id.server_detail_view, "field 'serverDetailView'"), R.id.server_detail_view, "field 'serverDetailView'");
  }

  /**
   * Nulls the same thirteen fields that bind assigned, so the target no longer keeps the old
   * layout's views reachable. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.btnResourceDownload = null;
    target.sliderHomeBanner = null;
    target.textServerDetailTitle = null;
    target.textServerDetailDomain = null;
    target.textServerDetailPort = null;
    target.textServerDetailMode = null;
    target.textServerDetailQq = null;
    target.textServerDetailTime = null;
    target.textServerDetailVersion = null;
    target.textServerDetailCount = null;
    target.expandTextServerDetailDesc = null;
    target.rpbtnResourceDownload = null;
    target.serverDetailView = null;
  }
}
