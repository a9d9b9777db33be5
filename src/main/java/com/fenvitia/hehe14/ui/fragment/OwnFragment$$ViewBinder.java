/*
 * Connects an OwnFragment's view fields and click handler to the views in a layout source, and
 * later clears those fields. bind looks up each required view by resource id through the Finder,
 * casts it to the field's type and stores it on the target. Each clickable view gets a
 * DebouncingOnClickListener that forwards to target.OnClick, so all clickable rows end up in the
 * fragment's single switch. unbind only nulls the field references and leaves the listeners on the
 * views. bind has to run before the fragment reads any of these fields.
 */
package com.fenvitia.hehe14.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvitia.hehe14.R;

/**
 * The generic bound lets one binder serve OwnFragment and any subclass, because every field and
 * the OnClick method are reached through T.
 */
public class OwnFragment$$ViewBinder<T extends com.fenvitia.hehe14.ui.fragment.OwnFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order, and the first required id missing from source stops binding
   * with an exception, so fields later in the list stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, since each view only has to live long enough to
    // be cast or given a listener.
    View view;
    // The quoted description is used only in the error that findRequiredView raises when the id is
    // absent, so it should name the field that depends on the view.
    view = finder.findRequiredView(source, R.id.own_face, "field 'own_face'");
    target.own_face = finder.castView(view, R.id.own_face, "field 'own_face'");
    view = finder.findRequiredView(source, R.id.blur, "field 'blur'");
    target.blur = finder.castView(view, R.id.blur, "field 'blur'");
    view = finder.findRequiredView(source, R.id.own_nick, "field 'own_nick'");
    target.own_nick = finder.castView(view, R.id.own_nick, "field 'own_nick'");
    view = finder.findRequiredView(source, R.id.own_age, "field 'own_age'");
    target.own_age = finder.castView(view, R.id.own_age, "field 'own_age'");
    view = finder.findRequiredView(source, R.id.own_sex, "field 'own_sex'");
    target.own_sex = finder.castView(view, R.id.own_sex, "field 'own_sex'");
    // This id feeds both a field and the click handler, so the view is looked up once, stored, and
    // then given a listener; the description names both uses.
    view = finder.findRequiredView(source, R.id.own_layout, "field 'own_logining_layout' and method 'OnClick'");
    target.own_logining_layout = finder.castView(view, R.id.own_layout, "field 'own_logining_layout'");
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, which keeps
    // a double tap from opening the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_layout, "field 'login_layout' and method 'OnClick'");
    target.login_layout = finder.castView(view, R.id.login_layout, "field 'login_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_days, "field 'vip_days'");
    target.vip_days = finder.castView(view, R.id.vip_days, "field 'vip_days'");
    view = finder.findRequiredView(source, R.id.postCount, "field 'postCount'");
    target.postCount = finder.castView(view, R.id.postCount, "field 'postCount'");
    view = finder.findRequiredView(source, R.id.tv_jifen, "field 'tv_jifen'");
    target.tv_jifen = finder.castView(view, R.id.tv_jifen, "field 'tv_jifen'");
    view = finder.findRequiredView(source, R.id.tv_yulu, "field 'tv_yulu'");
    target.tv_yulu = finder.castView(view, R.id.tv_yulu, "field 'tv_yulu'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.incomplete_order, "field 'incomplete_order'");
    target.incomplete_order = finder.castView(view, R.id.incomplete_order, "field 'incomplete_order'");
    view = finder.findRequiredView(source, R.id.tv_gifts, "field 'tv_gifts'");
    target.tv_gifts = finder.castView(view, R.id.tv_gifts, "field 'tv_gifts'");
    view = finder.findRequiredView(source, R.id.tv_lookMe, "field 'tv_lookMe'");
    target.tv_lookMe = finder.castView(view, R.id.tv_lookMe, "field 'tv_lookMe'");
    view = finder.findRequiredView(source, R.id.layout_lookMe, "field 'layout_lookMe'");
    target.layout_lookMe = finder.castView(view, R.id.layout_lookMe, "field 'layout_lookMe'");
    view = finder.findRequiredView(source, R.id.iv_lookMe1, "field 'iv_lookMe1'");
    target.iv_lookMe1 = finder.castView(view, R.id.iv_lookMe1, "field 'iv_lookMe1'");
    view = finder.findRequiredView(source, R.id.iv_lookMe2, "field 'iv_lookMe2'");
    target.iv_lookMe2 = finder.castView(view, R.id.iv_lookMe2, "field 'iv_lookMe2'");
    view = finder.findRequiredView(source, R.id.iv_lookMe3, "field 'iv_lookMe3'");
    target.iv_lookMe3 = finder.castView(view, R.id.iv_lookMe3, "field 'iv_lookMe3'");
    // From here on the ids are clickable only and have no field, so the view is used just to
    // attach the listener. Together with the two above this makes fifteen ids, matching the
    // fragment's @OnClick list.
    view = finder.findRequiredView(source, R.id.own_layout_vip, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.own_layout_look_me, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.own_layout_order, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.own_layout_official, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.own_layout_coupon, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_posts, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_jifen, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_yulu, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.own_layout_about, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.own_layout_my_strawberry, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.own_layout_gift, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.own_layout_setting, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_level, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls only the fields that bind assigned; it does not touch listeners or the views themselves.
   */
  @Override
  public void unbind(T target) {
    // After this runs, any fragment code that reads these fields sees null, which is why the
    // fragment checks the look-me views for null before using them.
    target.own_face = null;
    target.blur = null;
    target.own_nick = null;
    target.own_age = null;
    target.own_sex = null;
    target.own_logining_layout = null;
    target.login_layout = null;
    target.vip_days = null;
    target.postCount = null;
    target.tv_jifen = null;
    target.tv_yulu = null;
    target.tv_level = null;
    target.incomplete_order = null;
    target.tv_gifts = null;
    target.tv_lookMe = null;
    target.layout_lookMe = null;
    target.iv_lookMe1 = null;
    target.iv_lookMe2 = null;
    target.iv_lookMe3 = null;
  }
}
