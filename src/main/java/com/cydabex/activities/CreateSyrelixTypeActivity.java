/*
 * Shows the types of syrelix that can be created for a group. Only the rocket option has a click
 * handler, which opens the rocket form in create mode. When a started activity returns RESULT_OK,
 * this screen passes that result on and finishes, so a successful creation closes both screens.
 */
package com.cydabex.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydabex.CydaBexApp;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.utils.ViewUtils;

import app.binding.SyrelixTypeBinding;

import logging.Logger;

/**
 * Lets the user pick the kind of syrelix to create; only the rocket option opens a form.
 */
public class CreateSyrelixTypeActivity extends AbstractActivity {

	private final String logTag = "CreateSyrelixTypeActivity";
    private GroupInfoBase groupParent;
    private SyrelixTypeBinding binding;

	public static Intent createIntent(Context context, GroupInfoBase groupParent) {
		Intent intent = new Intent(context, CreateSyrelixTypeActivity.class);
		intent.putExtra("GROUP_PARENT", groupParent);
		return intent;
	}

	/**
	 * Any started activity's RESULT_OK is forwarded, since requestCode is not checked. Other
	 * results keep this screen open for another choice.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			setResult(resultCode);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Logger.info(logTag, "onCreate");
		setTheme(themeService.getTheme2(true));

		// Without extras groupParent stays null, and that null is still passed to the rocket form.
		if (getIntent() != null && getIntent().getExtras() != null) {
			groupParent = getIntent().getExtras().getParcelable("GROUP_PARENT");
		}

        binding = SyrelixTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupDefaultToolbar(CydaBexApp.strings.withKey.syrelix.create.syrelixTypeTitle, binding.actionBarGroup.getRoot());

        binding.actionBarGroup.actionButton.setVisibility(View.GONE);

		// Only toggles the help container, without scrolling.
		binding.botonHelpRocket.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewUtils.toggleVisibility(binding.rocketHelpContainer);
			}
		});

        binding.rocketOption.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A null syrelix to edit puts the rocket form in create mode.
				Intent intent = CreateSyrelixRocketActivity.createIntent(CreateSyrelixTypeActivity.this, groupParent, null);
				// Request code 111 is not compared in onActivityResult.
				startActivityForResult(intent, 111);
			}
		});

	}
}
