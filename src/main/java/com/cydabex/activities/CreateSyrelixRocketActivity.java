/*
 * Runs a form that collects a name, a game, an amount in steps of 0.5, and repeat, notify and
 * draw-date options for a syrelix in a group. onCreate reads the group and the optional syrelix
 * from the intent, wires the listeners, then applies create or edit mode. After that, any change
 * to the name, game or quantity ends in refreshButtons. In create mode it reveals the game, price
 * and extra sections in turn, and in both modes it colours the active button by isFormValid. The
 * fields selectedGame, quantity and dateSelector hold the state that isFormValid reads.
 */
package com.cydabex.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.beans.Juego;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.beans.quadalio.SyrelixInfo;
import com.cydabex.utils.FechaSorteoSelector;
import com.cydabex.utils.RepeatTouchListener;
import com.cydabex.utils.SlideSelector;
import com.cydabex.utils.ViewUtils;

import administracion.GameChooserDialog;

import app.binding.CreateSyrelixRocketBinding;

import dialogs2.ConfirmCallback;

import java.util.Collections;

import logging.Logger;

/**
 * Form for creating or editing a rocket syrelix inside a group. Create mode reveals the game, price
 * and extra sections step by step as the name is typed and a game is picked. Edit mode shows all
 * of them, filled in from syrelixToEdit.
 */
public class CreateSyrelixRocketActivity extends AbstractActivity {

	/**
	 * Stays null until a game is chosen, and refreshButtons and isFormValid treat null as not yet
	 * chosen.
	 */
	private Juego selectedGame;
	/**
	 * Built only once a game is known, in the chooser callback or in showEditMode. In create mode
	 * isFormValid returns at the selectedGame check before it reaches this field.
	 */
	private FechaSorteoSelector dateSelector;
	/**
	 * Non-null means edit mode, and refreshButtons branches on it.
	 */
	private SyrelixInfo syrelixToEdit;
	private GroupInfoBase groupParent;
	private CreateSyrelixRocketBinding binding;
	/**
	 * Counts units of 0.5, so the amount is 0.5 * quantity, for example 3 gives 1.5. It starts at
	 * 0, which keeps the form invalid until plus is pressed.
	 */
	private int quantity = 0;
	/**
	 * Created with the looper of the thread that builds the activity, and used only to post the
	 * delayed scrolls of scrollToView.
	 */
	private Handler handler = new Handler();

	/**
	 * Passing a null syrelixToEdit gives create mode.
	 */
	public static Intent createIntent(Context context, GroupInfoBase groupParent, SyrelixInfo syrelixToEdit) {

		Intent intent = new Intent(context, CreateSyrelixRocketActivity.class);
		intent.putExtra("GROUP_PARENT", groupParent);
		intent.putExtra("SYRELIX_TO_EDIT", syrelixToEdit);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.info("CREATE_SYRELIX", "onCreate");
		// Set before inflation, so the inflated views pick up this theme.
		setTheme(themeService.getTheme2(true));
		// Edit mode is chosen only when SYRELIX_TO_EDIT is present. GROUP_PARENT must be present,
		// since groupParent is dereferenced below with no null check.
		if (getIntent() != null && getIntent().getExtras() != null) {
			syrelixToEdit = getIntent().getExtras().getParcelable("SYRELIX_TO_EDIT");
			groupParent = getIntent().getExtras().getParcelable("GROUP_PARENT");
		}

		binding = CreateSyrelixRocketBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupDefaultToolbar(CydaBexApp.strings.withKey.syrelix.create.createSyrelixTitle, binding.actionBarGroup.getRoot());

		binding.actionBarGroup.actionButton.setVisibility(View.GONE);
		binding.deleteButton.setVisibility(View.GONE);
		binding.actionBarGroup.groupName.setText(groupParent.getName());

		binding.priceTitle.setText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.syrelix.create.minimumAmount, Collections.singletonMap("currency", moneyFormatter.getCurrencyDesc())));
		// Shows the starting amount, 0 in create mode. Its refreshButtons call runs before either
		// mode has set up the sections.
		refreshAmount();

		final GameChooserDialog gameChooser = new GameChooserDialog(this, null, new GameChooserDialog.OnGameSelectedListener() {
			@Override
			public void onGameSelected(Juego juego) {
				setSelectedGame(juego);
				// Rebuilt on each choice, from that game's next open draw and its open draws by
				// date. Any dates picked for an earlier game are dropped with the old selector.
				dateSelector = new FechaSorteoSelector(CreateSyrelixRocketActivity.this, ticketService.getProximoSorteoOpenByDate(juego), true, session.getAllInfoSaved2().getProximosSorteosAbiertosPorFecha(juego.getId()), binding.dateSelectorScroll, null, false);
			}
		});

		binding.gameButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gameChooser.show();
			}
		});

		binding.saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An invalid form opens no dialog, and the grey save button is the only sign of
				// it.
				if (isFormValid()) {
					createDialogWithListener(CydaBexApp.strings.withKey.syrelix.create.createSyrelixConfirm, new ConfirmCallback() {
						@Override
						public void ok(Dialog dialog) {
							submitCreate(dialog);
						}

						@Override
						public boolean showProgressOnClick() {
							return true;
						}
					}, false).show();
				}
			}
		});
		binding.priceMinus.setOnTouchListener(new RepeatTouchListener() {
			@Override
			public void onRepeat() {
				// The floor of 1 keeps a positive amount positive. From the starting 0 this button
				// does nothing.
				if (quantity > 1) {
					quantity--;
					ViewUtils.hideKeyboard(CreateSyrelixRocketActivity.this);
					refreshAmount();
				}
			}
		});

		binding.pricePlus.setOnTouchListener(new RepeatTouchListener() {

			@Override
			public void onRepeat() {
				// There is no upper limit on quantity.
				quantity++;
				ViewUtils.hideKeyboard(CreateSyrelixRocketActivity.this);
				refreshAmount();
			}
		});
		binding.repeatSelector.setOnSelectorChangedListener(new SlideSelector.SelectorChangedListener() {
			@Override
			public void onSelectorChanged(boolean left) {
				// Only the date picker is shown or hidden here. refreshButtons is not called, so
				// the button colour waits for the next name, game or amount change.
				binding.dateSelector.setVisibility(left ? View.GONE : View.VISIBLE);
				ViewUtils.hideKeyboard(CreateSyrelixRocketActivity.this);
			}
		});

		// Runs after every other listener in this method is set up, except the name watcher below.
		if (syrelixToEdit != null) {
			showEditMode(syrelixToEdit);
		} else {
			showCreateMode();
		}

		// Added after showEditMode, so the name that method fills in does not trigger
		// refreshButtons.
		binding.rocketName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				refreshButtons();
			}
		});

		setupListeners();
	}

	/**
	 * scrollToView ignores hidden views, so toggling a help section off does not scroll.
	 */
	private void setupListeners() {
		binding.gameHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewUtils.toggleVisibility(binding.gameHelpSection);
				scrollToView(binding.gameHelpSection);
			}
		});


		binding.priceHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewUtils.toggleVisibility(binding.priceHelpSection);
				scrollToView(binding.priceHelpSection);
			}
		});

		// Shared by both selectors. It scrolls only when help becomes visible.
		SlideSelector.HelpVisibilityListener helpVisibilityListener = new SlideSelector.HelpVisibilityListener() {
			@Override
			public void onHelpVisibilityChanged(View view, boolean visible) {
				if (visible) {
					scrollToView(view);
				}
			}
		};

		binding.repeatSelector.setOnHelpVisibilityChangedListener(helpVisibilityListener);
		binding.notifySelector.setOnHelpVisibilityChangedListener(helpVisibilityListener);
	}

	/**
	 * The sections start hidden for refreshButtons to reveal. Repeat starts selected, which
	 * matches the date picker being hidden.
	 */
	private void showCreateMode() {

		binding.editActions.setVisibility(View.GONE);
		binding.saveButton.setVisibility(View.VISIBLE);

		binding.gameSection.setVisibility(View.GONE);
		binding.priceSection.setVisibility(View.GONE);
		binding.extraSection.setVisibility(View.GONE);

		binding.dateSelector.setVisibility(View.GONE);

		binding.repeatSelector.setSelected(true);
		binding.notifySelector.setSelected(true);
	}

	/**
	 * Fills the form from an existing syrelix and swaps the save button for the edit actions. Here
	 * the form is validated inside the confirm callback, after the user confirms. The save button
	 * validates before showing its dialog.
	 */
	private void showEditMode(SyrelixInfo syrelixInfo) {
		// Replaces the create title set in onCreate with the edit title, which includes the
		// syrelix name.
		setupDefaultToolbar(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.syrelix.editSyrelixTitle, Collections.singletonMap("name", syrelixInfo.getNombre())), binding.actionBarGroup.getRoot());

		binding.editActions.setVisibility(View.VISIBLE);
		binding.deleteButton.setVisibility(View.VISIBLE);
		binding.saveButton.setVisibility(View.GONE);

		binding.editButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Dialog dialog = createDialogWithListener(CydaBexApp.strings.withKey.syrelix.editSyrelixConfirm , new ConfirmCallback() {
					@Override
					public void ok(Dialog dialog) {
						if (isFormValid()) {
							submitEdit(dialog);
						}
					}

					@Override
					public boolean showProgressOnClick() {
						return true;
					}
				}, false);
				dialog.show();
			}
		});

		binding.deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});


		// Looks up the draw by the syrelix's sorteo id and resolves its game. Both are
		// dereferenced without a null check.
		ProximoSorteo proximoSorteo = getSession().getAllInfoSaved2().getProximoSorteoBySorteoId(syrelixInfo.getSorteoId());
		Juego juego = analyticsTracker.obtainJuegoById(proximoSorteo.getJuego());

		// The date selector is built for every syrelix, since isFormValid reads it whenever
		// repeatSelector is off.
		if (syrelixInfo.isAbonable()) {
			binding.repeatSelector.setSelected(true);
		} else {
			binding.repeatSelector.setSelected(false);
		}
		dateSelector = new FechaSorteoSelector(this, proximoSorteo, true, session.getAllInfoSaved2().getProximosSorteosAbiertosPorFecha(juego.getId()), binding.dateSelectorScroll, null, false);

		setSelectedGame(juego);
		// Truncates toward zero, for example a price of 2.0 gives 4, while 1.3 gives 2 (from 2.6),
		// shown as 1.0.
		quantity = (int) (syrelixInfo.getPrecioParticipacion() / 0.5);
		refreshAmount();

		binding.notifySelector.setSelected(syrelixInfo.isRememberUsers());
		// Sets the same value as the branch above.
		binding.repeatSelector.setSelected(syrelixInfo.isAbonable());
		binding.rocketName.setText(syrelixInfo.getNombre());
		// Follows the rule in onSelectorChanged: with repeat on, the dates are hidden.
		if (binding.repeatSelector.getSelectedStatus()) {
			binding.dateSelector.setVisibility(View.GONE);
		} else {
			binding.dateSelector.setVisibility(View.VISIBLE);
		}
	}

	private void submitCreate(final Dialog dialog) {
	}

	private void submitEdit(final Dialog dialog) {
	}

	private void scrollToView(final View view) {
		// A hidden view gets no scroll.
		if (view.getVisibility() == View.VISIBLE) {
			// The 400 ms delay lets a newly shown view be laid out first, since getTop and
			// getHeight read 0 before layout.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Point position = new Point();
					CreateSyrelixRocketActivity.this.accumulateOffset(binding.scrollView, view.getParent(), view, position);

					int innerOffset = view.getHeight();
					ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
					if (mlp != null) {
						innerOffset += mlp.topMargin;
					}
					// Puts the view's top edge in sight. For example, an offset of 900, a height
					// of 200 and a top margin of 20 scroll to 680.
					binding.scrollView.smoothScrollTo(0, position.y - innerOffset);
				}
			}, 400);
		}
	}

	/**
	 * Adds the child's top and both margins at each level while climbing parents. It stops at
	 * relativeView, or when a parent's parent is not a View.
	 */
	private void accumulateOffset(View relativeView, ViewParent parent, View child, Point p) {

		p.y += child.getTop();

		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
		if (mlp != null) {
			p.y += mlp.bottomMargin;
			p.y += mlp.topMargin;
		}

		// The scroll view's direct child is still counted, because its top is added before this
		// check.
		if (!parent.equals(relativeView)) {
			if (parent.getParent() instanceof View) {
				accumulateOffset(relativeView, parent.getParent(), (View) parent, p);
			}
		}
	}

	private void refreshAmount() {
		binding.priceLabel.setText(moneyFormatter.formatCurrency(getAmount()));
		refreshButtons();
	}

	private Double getAmount() {
		double componente = 0.5;
		// A quantity of 0 gives 0.0, which is what isFormValid and refreshButtons test.
		return componente * quantity;
	}

	private void setSelectedGame(Juego juego) {
		this.selectedGame = juego;
		binding.gameButtonImage.setVisibility(View.VISIBLE);
		binding.gameButtonLabel.setText(this.selectedGame.getNombre());
		// Loads the game image at 150 by 150 into the button, beside the name label set above.
		juego.setNoBordeImageOnImageView(binding.gameButtonImage, 150, 150);
		binding.gameButtonLabel.setChecked(true);
		binding.gameButton.setChecked(true);
		ViewUtils.hideKeyboard(CreateSyrelixRocketActivity.this);
		refreshButtons();
	}

	private boolean isFormValid() {
		// Valid needs a name of at least 3 characters, a game, a non-zero amount, and at least one
		// draw date when repeat is off. A 2-character name reveals sections in refreshButtons but
		// still fails here.
		if (binding.rocketName.getText() == null || binding.rocketName.getText().length() < 3) {
			return false;
		} else if (this.selectedGame == null) {
			return false;
		} else if (getAmount() == 0) {
			return false;
		} else if (!binding.repeatSelector.getSelectedStatus()) {
			if (dateSelector.getSelectedSorteos() == null || dateSelector.getSelectedSorteos().size() == 0) {
				return false;
			}
		}
		return true;
	}

	private void refreshButtons() {

		if (syrelixToEdit == null) {

			if (binding.rocketName.getText() == null || binding.rocketName.getText().length() < 2) {
				binding.gameSection.setVisibility(View.GONE);
				binding.priceSection.setVisibility(View.GONE);
				binding.extraSection.setVisibility(View.GONE);
			} else {
				binding.gameSection.setVisibility(View.VISIBLE);
				if (this.selectedGame != null) {
					// Captured before the price section is shown below, so the zero-amount branch
					// can tell whether it has just appeared.
					boolean priceWasHidden = binding.priceSection.getVisibility() == View.GONE;
					binding.priceSection.setVisibility(View.VISIBLE);

					if (getAmount() > 0) {
						binding.priceSection.setVisibility(View.VISIBLE);
						// The extra section scrolls into view only on the change from hidden to
						// shown.
						if (binding.extraSection.getVisibility() == View.GONE) {
							binding.extraSection.setVisibility(View.VISIBLE);
							scrollToView(binding.extraSection);
						}
					} else {
						binding.extraSection.setVisibility(View.GONE);
						// The scroll runs only when the price section has just appeared. A later
						// zero amount leaves the scroll where it is.
						if (priceWasHidden) {
							binding.priceSection.setVisibility(View.VISIBLE);
							scrollToView(binding.priceSection);
						}
					}
				} else {
					binding.priceSection.setVisibility(View.GONE);
					binding.extraSection.setVisibility(View.GONE);
				}
			}

			if (isFormValid()) {
				binding.saveButton.setBackgroundResource(R.color.colorGroupPrimary);
			} else {
				binding.saveButton.setBackgroundResource(R.color.grey);
			}
		} else {
			// In edit mode every section is already visible, so only the edit button colour
			// changes.
			if (isFormValid()) {
				binding.editButton.setBackgroundResource(R.color.colorGroupPrimary);
			} else {
				binding.editButton.setBackgroundResource(R.color.grey);
			}
		}
	}
}
