/*
 * A lottery-style game descriptor that adds an optional maximum count of numbers per play. That
 * value is parcelled after all BelreRex fields. Validation checks, in order, that a draw was
 * chosen, then a game mode, then enough bets. It refuses abono, allows several draws and reports
 * no joker support.
 */
package com.cydabex.beans.juegos;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.ProximoSorteo;

import java.util.Collections;
import java.util.List;

import app.belrerex.BelreRexModifiers;

public class LoteriaJuegoDescriptor extends BelreRex {

	private Integer maxNumbersPerPlay;

	/**
	 * readFromParcel here is the override, so the base fields are read first and maxNumbersPerPlay
	 * last.
	 */
	public LoteriaJuegoDescriptor(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public void readFromParcel(Parcel in) {
		super.readFromParcel(in);

		// Must come after super.readFromParcel to match writeToParcel, which appends it after the
		// base fields.
		maxNumbersPerPlay = readIntegerFromParcel(in);
	}

	@Override
	public String validateAndReturnErrorIfWrong(AbstractActivity activity,
                                                List<ProximoSorteo> selectedProximoSorteos, int numbetsSelected, Boolean isSemuldo, boolean addingMarcaciones,
                                                boolean isAbono, CombinacionJugada combinacionJugada, BelreRexModifiers belreRexModifiers) {

		// A null or empty draw list fails first, so the mode and bet checks only run once at least
		// one draw is chosen.
		if (selectedProximoSorteos == null
				|| selectedProximoSorteos.size() == 0) {
			return CydaBexApp.strings.withKey.games.play.warningSelectDate;
		}

		// The Boolean has three states, and null means no mode has been picked yet; true or false
		// both pass.
		if (isSemuldo == null) {
			return CydaBexApp.strings.withKey.games.play.warningSelectGameMode;
		}

		// Modifiers take precedence; without them the simple play type gives 1. For example, 0
		// bets with no modifiers gives 0 < 1 and a message with n = "1". With getMinBets of 3 and
		// 2 bets selected, the message shows n = "3".
		int minBets = belreRexModifiers != null ? belreRexModifiers.getMinBets() : getTipoJugadaSencilla()
			.getNumMinBets();

		if (numbetsSelected < minBets) {
			return CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.play.warningMinBids,
					Collections.singletonMap("n", Integer.toString(minBets)));
		}

		// null signals that every check passed.
		return null;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags); 

		writeIntegerToParcel(out, maxNumbersPerPlay);
	}

	@Override
	public boolean allowAbono() {
		return false;
	}
 
	@Override
	public boolean allowJugarVariosSorteos() {
		return true;
	}

	public Integer getMaxNumbersPerPlay() {
		return maxNumbersPerPlay;
	}

	/**
	 * Reports false even when a joker was parcelled in the base fields. isJokerSupportedInRealPlay
	 * in BelreRex does not consult this override.
	 */
	@Override
	public boolean isJokerSupported() {
		return false;
	}

	/**
	 * Builds a new TipoJugada with a minimum of 1 bet on every call, so changes to the returned
	 * object do not persist.
	 */
	@Override
	public TipoJugada getTipoJugadaSencilla() {
		return new TipoJugada().numMinApuestas(1);
	}

	public void setMaxNumbersPerPlay(Integer maxNumbersPerPlay) {
		this.maxNumbersPerPlay = maxNumbersPerPlay;
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public LoteriaJuegoDescriptor createFromParcel(Parcel in) {
			return new LoteriaJuegoDescriptor(in);
		}

		public LoteriaJuegoDescriptor[] newArray(int size) {
			return new LoteriaJuegoDescriptor[size];
		}
	};
}
