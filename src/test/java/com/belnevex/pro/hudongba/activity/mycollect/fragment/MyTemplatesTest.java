/*
 * Signs in as the organizer and opens 我的模板 from the Me tab. It finds the
 * CollectionFirstTabFragment and checks its three templates. It then toggles delete mode with
 * btn_right, tries deleting with nothing checked, checks two templates and deletes them. The
 * StandInServer is reset first, so the list always starts from its seeded templates. Titles are
 * compared as a printed list through the titles helper.
 */
package com.belnevex.pro.hudongba.activity.mycollect.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.activity.TabMainActivity;
import com.belnevex.pro.hudongba.activity.mycollect.MyCollectionActivity;
import com.belnevex.pro.hudongba.entity.MyCollectionListBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * 我的模板 from the Me tab against the stand-in server: the organizer's three H5 templates.
 */
@RunWith(AppTestRunner.class)
public class MyTemplatesTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Test
	public void deleteModeRemovesTheCheckedTemplatesAndAsksForOneFirst() throws Exception {
		StandInServer.shared().reset();
		TestSteps.signIn(host, "13800000002");
		host.start(new Intent(app, TabMainActivity.class).putExtra("tab", "mine_tab"));
		host.tap("我的模板");
		MyCollectionActivity page = (MyCollectionActivity) host.top();
		CollectionFirstTabFragment h5 = null;
		// Keeps the last CollectionFirstTabFragment it finds; if there is none, h5 stays null and
		// the next line fails.
		for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof CollectionFirstTabFragment) {
				h5 = (CollectionFirstTabFragment) fragment;
			}
		}
		assertEquals("[开业庆典邀请函, 年会邀请函, 招生简章]", titles(h5.adapter.getList()));
		TestSteps.waitForPicture(((RecyclerView) h5.getView().findViewById(R.id.recyler_view)).getChildAt(0).findViewById(R.id.image_pic));

		// btn_right switches delete mode on and shows the delete button. The second press near the
		// end switches it off.
		page.findViewById(R.id.btn_right).performClick();
		host.settle();
		assertEquals(View.VISIBLE, h5.deleteButton.getVisibility());
		h5.deleteButton.performClick();
		// Deleting with nothing checked shows a toast instead of calling the server.
		assertEquals("请选择要删除的模板", ShadowToast.getTextOfLatestToast());

		RecyclerView list = h5.getView().findViewById(R.id.recyler_view);
		// For positions 0 and 2 (开业庆典邀请函 and 招生简章), a fresh holder is bound and its check box
		// clicked. This goes through the adapter's own click handling without the rows being laid
		// out.
		for (int position : new int[]{0, 2}) {
			CommonViewHolder holder = h5.adapter.createViewHolder(list, 0);
			h5.adapter.bindViewHolder(holder, position);
			holder.getView(R.id.check_select).performClick();
		}
		host.settle();
		// The button label counts the checked templates: two checks give 删除(2).
		assertEquals("删除(2)", h5.deleteButton.getText().toString());
		h5.deleteButton.performClick();
		host.settle();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// Only the unchecked middle template, 年会邀请函, remains.
		assertEquals("[年会邀请函]", titles(h5.adapter.getList()));

		// leaving delete mode hides the check boxes again
		page.findViewById(R.id.btn_right).performClick();
		host.settle();
		assertEquals(View.GONE, h5.deleteButton.getVisibility());
		// Leaving delete mode puts the adapter back into mode "edit".
		assertEquals("edit", h5.adapter.getMode());
	}

	private static String titles(List<MyCollectionListBean.ListBean> templates) {
		List<String> titles = new ArrayList<>();
		for (MyCollectionListBean.ListBean template : templates) {
			titles.add(template.getTitle());
		}
		return titles.toString();
	}
}
