/*
 * Chooses the app's opening screen. On a first launch, when "USER" has no "first" value, it
 * records the launch, pages through the welcome images and opens login when the last image is
 * tapped. On later launches it shows one splash image while a thread waits a second and messages
 * the handler. The handler opens the main tab screen when "is_check" is true and the login screen
 * otherwise, then closes this activity. JPush is told of every resume and pause.
 */
package com.dm.ejc.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.dm.ejc.R;
import com.dm.ejc.adapter.WelcomeViewPagerAdapter;
import com.dm.ejc.login.LoginPswActivity;
import com.dm.ejc.table.MainTabActivity;
import com.dm.ejc.widgets.StatusBarCompat;

import java.util.ArrayList;

public class WelcomeActivity extends AppCompatActivity {
	@BindView(R.id.viewpager)
	ViewPager viewpager;
	SharedPreferences preferences;
	@BindView(R.id.view_state)
	View view_state;
	private String userId;
	private String first;
	private WelcomeViewPagerAdapter mAdapter;
	private ArrayList<ImageView> views;
	private int[] images = new int[]{R.mipmap.welcome1,
			R.mipmap.welcome2,R.mipmap.welcome3};
	private int[] clolr = new int[]{0x84affe,0x70d5ff,0x53e8d4};
	
	private static final String TAG = "WelcomeActivity";
	private int welcomeImage = R.mipmap.splash;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarCompat.translucentStatusBar(this);
		setContentView(R.layout.activity_welcome);
		ButterKnife.bind(this);
		views = new ArrayList<>();
		View view_state = findViewById(R.id.view_state);
		// Sets the placeholder's height to the status bar height, since the translucent status bar
		// lets content reach the top of the screen.
		view_state.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, StatusBarCompat.getStatusBarHeight(this)));
		preferences = getSharedPreferences("USER",
				MODE_PRIVATE);
		userId = preferences.getString("user_id", "");
		first = preferences.getString("first", "");

		settingPager();
	}

	/**
	 * 引导页设置
	 */
	private void settingPager() {
		views.clear();
		// An empty "first" means no earlier launch; "true" is saved before the pages are built, so
		// a later launch takes the splash path even if this guide is left unfinished.
		if (TextUtils.isEmpty(first)) {
			SharedPreferences preferences = getSharedPreferences("USER",
					MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("first", "true");
			editor.apply();
			for (int i = 0; i < images.length; i++) {
				ImageView view = new ImageView(this);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
				view.setScaleType(ImageView.ScaleType.FIT_XY);
				view.setImageResource(images[i]);
				views.add(view);
			}

			mAdapter = new WelcomeViewPagerAdapter(views);
			viewpager.setAdapter(mAdapter);

			// Only the last page leads on; with three images that is index 2.
			views.get(views.size() - 1).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							startActivity(new Intent(WelcomeActivity.this, LoginPswActivity.class));
							finish();

						}

					});

		} else {
			ImageView view = new ImageView(this);
			view.setLayoutParams(new ViewGroup.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			view.setImageResource(welcomeImage);
			views.add(view);

			mAdapter = new WelcomeViewPagerAdapter(views);
			viewpager.setAdapter(mAdapter);
			// The splash stays up until MyThread's message reaches the handler.
			MyThread mMyThread = new MyThread();
			mMyThread.start();
		}
	}

	/**
	 * Sleeps 1000 ms off the main thread, then sends what 1; if interrupted, no message is sent
	 * and no next screen opens.
	 */
	class MyThread extends Thread {
		public void run() {
			super.run();
			try {
				sleep(1000);
				handler.sendEmptyMessage(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Left with Back during the splash: no next screen.
			if (isFinishing()) {
				return;
			}
			SharedPreferences preferences = getSharedPreferences("USER",
					MODE_PRIVATE);
			Log.e("userId", userId);
			// A missing "is_check" counts as false, which leads to the login screen.
			boolean check=preferences.getBoolean("is_check",false);
			// Both userId branches make the same choice, so only is_check decides the screen.
			if (TextUtils.isEmpty(userId)) {
				if(check){
					startActivity(new Intent(WelcomeActivity.this,MainTabActivity.class));
				}else{
					startActivity(new Intent(WelcomeActivity.this,
							LoginPswActivity.class));
				}
				
			} else {
				if(check){
					startActivity(new Intent(WelcomeActivity.this,MainTabActivity.class));
				}else{
					startActivity(new Intent(WelcomeActivity.this,
							LoginPswActivity.class));
				}
			}
			// Closing the splash keeps Back from returning to it.
			finish();
		};
	};
	@Override
	public void onPause() {
		// Reports the pause to JPush before the base class handles it.
		JPushInterface.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		JPushInterface.onResume(this);
		super.onResume();
	}

}
