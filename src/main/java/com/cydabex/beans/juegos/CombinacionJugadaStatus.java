/*
 * Works out what one bet of a play still lacks before it can be accepted, and turns that into an
 * HTML hint for the manual play screen. The constructor does all the counting once, so the counts
 * are a snapshot and a new status is needed after the play changes. isOk combines these counts
 * with the reduced-selvilix and elige8 sub-statuses. getHelpString picks a message by priority,
 * while getSecondaryHelpString and getHelpStringOfElige8 return the sub-statuses' own texts.
 */
package com.cydabex.beans.juegos;

import com.cydabex.CydaBexApp;
import com.cydabex.beans.Numero;
import com.cydabex.beans.juegos.selvilix.SelvilixElige8Status;
import com.cydabex.beans.juegos.selvilix.SelvilixReducidaStatus;

import java.util.Collections;
import java.util.Locale;

public class CombinacionJugadaStatus {

	
	private int numRestantes;
	private int numerosIntroducidos = 0;
	private int extrasRestantes;
	private boolean reintegroRestante = false;
	private boolean complementarioRestante = false;
	private boolean plenoAl15Restante = false;
	/**
	 * Only set for a reduced SELVILIX play. Otherwise it stays null, which isOk and
	 * getNumRestantes treat as nothing pending.
	 */
	private SelvilixReducidaStatus reducidaStatus = null;
	private SelvilixElige8Status elige8Status = null;
	private boolean faltaMultipleSelvilix= false;
	/**
	 * Only ever 0 or 1, since the constructor increments it at most once.
	 */
	private int claveRestante = 0;
	
	/**
	 * indiceApuesta is 1-based: 1 reads the first bet. The play's tipoJugada must be set, because
	 * its needed counts are read without a null check.
	 */
	public CombinacionJugadaStatus (CombinacionJugada apuesta, int indiceApuesta, NumbersBelreRex descriptor, boolean isEmptyNumber) {
		
		
		elige8Status = new SelvilixElige8Status(apuesta, indiceApuesta);
		CombinacionApuesta combinacionApuesta = apuesta.getApuestas().get(indiceApuesta-1);
		
		int numNumerosIntroducidos = 0;
		for (Numero n: combinacionApuesta.getNumeros()) {
			// A number picked only through elige8 does not count as entered. Blank numbers, such
			// as selvilix's 14 initial positions, are skipped too.
			if (n.getNumero() != null && !n.getNumero().isEmpty() && !elige8Status.selectedOnlyElige8(n)) {
				numNumerosIntroducidos ++;
			}
		}
		this.numerosIntroducidos = numNumerosIntroducidos;
		// This can go negative. For example, 6 needed and 7 entered gives -1, so isOk is false and
		// getHelpString skips the numbers branch.
		numRestantes = apuesta.getTipoJugada().getNumNumbersNeeded() - numNumerosIntroducidos;		
				
		int numExtrasIntroducidos = 0;
		for (Numero n: combinacionApuesta.getExtras()) {
			if (n.getNumero() != null && !n.getNumero().isEmpty()) {
				numExtrasIntroducidos ++;
			}
		}
		
		extrasRestantes = apuesta.getTipoJugada().getNumExtrasNeeded() - numExtrasIntroducidos;		
		
		// The reintegro is pending only when the game defines one, the play has none, and either
		// isEmptyNumber holds or the descriptor reports a primitiva reintegro.
		if (descriptor.getReintegro() != null && apuesta.getReintegro() == null && (isEmptyNumber || descriptor.isReintegroPrimitiva(isEmptyNumber) )) {
			reintegroRestante = true;
		}
		
		// complementario and clave exclude each other through isGordoPrimitivaWithClave.
		// complementario is checked on the whole play, but clave is checked on this single bet.
		if (!descriptor.isGordoPrimitivaWithClave() && descriptor.getComplementario() != null && apuesta.getComplementario() == null ) {				
			complementarioRestante = true;
		}
		
		if (descriptor.isGordoPrimitivaWithClave() && descriptor.getComplementario() != null && combinacionApuesta.getClave() == null ) {				
			claveRestante++;
		}
		
		if ("SELVILIX".equals(descriptor.getJuego())) {
			// A missing pleno or one that fails isPleno15Correcto counts as pending.
			if (apuesta.getPlenoAl15() == null || !apuesta.getPlenoAl15().isPleno15Correcto()) {
				plenoAl15Restante = true;
			}
		}
		
		if ("SELVILIX".equals(descriptor.getJuego()) && apuesta.getTipoJugada() != null && apuesta.getTipoJugada().isReducida()) {
				reducidaStatus = new SelvilixReducidaStatus(apuesta);
		}
		
		if ("SELVILIX".equals(descriptor.getJuego())) {
			// With no multiple bet in the play type, at least one number must allow more than one
			// result besides R and E. getNumSelvilixMultiples counts those numbers.
			if (apuesta.getTipoJugada().getMultBet() == 0 ) {
				faltaMultipleSelvilix = (combinacionApuesta.getNumSelvilixMultiples() == 0);
			}
		}
		
    }


	/**
	 * Adds the doubles and triples a reduced selvilix still needs, capped at the reduced type's
	 * total. For example, 10 numbers, 4 doubles and 2 triples give 16, which a type needing 14
	 * caps at 14.
	 */
	public int getNumRestantes() {
		int total = numRestantes;
		if (reducidaStatus != null) {
			total += reducidaStatus.getNumDoblesRestantes() + reducidaStatus.getNumTriplesRestantes();
			if (total > reducidaStatus.getTipoReducida().getNumNumbersNeeded()) {
				total = reducidaStatus.getTipoReducida().getNumNumbersNeeded();
			}
		}

		return total;
	}

	/**
	 * Returns an HTML fragment. Branches are in priority order and only the first matching one
	 * applies. The missing-numbers branch also appends every other missing item. Later branches
	 * report just one item. Returns "" when nothing listed is missing even if isOk() is false, for
	 * example a reduced selvilix not yet ok; that case is covered by getSecondaryHelpString.
	 */
	public String getHelpString(NumbersBelreRex descriptor, boolean isEmptyNumber) {
		String errorUnion = CydaBexApp.strings.withKey.games.play.manualScreen.status.errorUnion;
		String result = null;
		
		// Success is checked first, so no missing-item text is shown once everything is complete.
		if (this.isOk()) {
			// The colour of the success message depends only on isEmptyNumber.
			String colorBase = isEmptyNumber ? "#4AB4C4"  : "#20B873" ;
			result = "<font color='"+colorBase+"'><b>"+CydaBexApp.strings.withKey.games.play.manualScreen.status.correctBetSimple+"</b></font>";			
		} else if (getNumRestantes() > 0) {
			
			int numRestantes = getNumRestantes();
			String numRestantesStr = "";
					
			String expectedStringWithoutBold = CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.games.play.manualScreen.status.numbersSimple,numRestantes);
			String prefix;
			// "Missing N" once some numbers are in. Before that, "choose", or the matches wording
			// for selvilix.
			if (this.numerosIntroducidos > 0) {
				prefix = CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.games.play.manualScreen.status.missing,numRestantes,null)+" ";
			} else {
				prefix = ("SELVILIX".equals(descriptor.getJuego()) ? CydaBexApp.strings.withKey.games.play.manualScreen.status.remainingMatchesPredict:CydaBexApp.strings.withKey.games.play.manualScreen.status.choose)+" ";
			}
			if ("SELVILIX".equals(descriptor.getJuego())) {
				expectedStringWithoutBold = CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.games.play.manualScreen.status.matches,numRestantes);
			}
			numRestantesStr = prefix+"<b>"+numRestantes+"</b> "+expectedStringWithoutBold+" ";  
			
			
			result = numRestantesStr;
			
			// Only in this first branch are the extras, complementario, clave, reintegro and pleno
			// added after the numbers, each joined with errorUnion.
			if (this.getExtrasRestantes() > 0) {				
				if ("EUROMILLONES".equals(descriptor.getJuego())) {
					result+=errorUnion+" <b>"+this.getExtrasRestantes()+"</b> "+CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.games.play.manualScreen.euromillonesStars, this.getExtrasRestantes(), null);					
				} else {
					result += errorUnion+" <b>"+this.getExtrasRestantes()+"</b> "+descriptor.getExtras().getLabel().toLowerCase();
				}
			}
			
			if (this.isComplementarioRestante()) {
				result+=errorUnion+" <b>"+descriptor.getComplementario().getLabel().toLowerCase()+"</b> ";
			}
			
			if (this.claveRestante > 0) {
				result+=errorUnion+" <b>"+claveRestante+"</b>  "+CydaBexApp.strings.withKey.games.play.manualScreen.numClave;
			}
			
			if (this.isReintegroRestante()) {
				result+=errorUnion+" <b>"+CydaBexApp.strings.withKey.games.play.manualScreen.the+" "+descriptor.getReintegro().getLabel().toLowerCase()+"</b> ";
			}
			
			if (this.isPlenoAl15Restante()) {
				result+=errorUnion+" "+CydaBexApp.strings.withKey.games.play.manualScreen.pleno15;
			}
		} else if (this.getExtrasRestantes() > 0) {
			if ("EUROMILLONES".equals(descriptor.getJuego())) {
				result = String.format(Locale.getDefault(), "%s %d %s",CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.games.play.manualScreen.status.missing,this.getExtrasRestantes()),this.getExtrasRestantes(),CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.games.play.manualScreen.euromillonesStars,this.getExtrasRestantes()));
			} else {
				result = CydaBexApp.strings.withKey.games.play.manualScreen.status.choose+" ";
				result = result+"<b>"+this.getExtrasRestantes()+"</b> "+descriptor.getExtras().getLabel().toLowerCase();
				if (this.isComplementarioRestante()) {
					result+=errorUnion+" <b>"+descriptor.getComplementario().getLabel().toLowerCase()+"</b> ";
				}
				if (this.isReintegroRestante()) {
					result+=errorUnion+" <b>"+descriptor.getReintegro().getLabel().toLowerCase()+"</b> ";
				}
			}
			
		}else if (this.isComplementarioRestante()) {
			result = CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.games.play.manualScreen.status.remainingExtrasBold,1,Collections.singletonMap("remainingExtras",descriptor.getComplementario().getLabel().toLowerCase()));
		} else if (this.isReintegroRestante()) {
			if ("PRIMITIVA".equals(descriptor.getJuego())) {
				result = String.format(Locale.getDefault(), "%s %s",CydaBexApp.strings.withKey.games.play.manualScreen.status.missingExtended,CydaBexApp.strings.withKey.games.checkLottery.reimbursement.toLowerCase(
						Locale.ROOT));
			} else {
				result = CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.games.play.manualScreen.status.remainingExtrasBold,1,Collections.singletonMap("remainingExtras",descriptor.getReintegro().getLabel().toLowerCase()));
			}
		} else if (this.isPlenoAl15Restante()) {
			result = CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.games.play.manualScreen.status.remainingExtrasBold,1,Collections.singletonMap("remainingExtras",CydaBexApp.strings.withKey.scanner.selvilixPerfectBid.toLowerCase()));
		} else if (this.faltaMultipleSelvilix) {
			result = CydaBexApp.strings.withKey.games.play.manualScreen.status.neededMultiple;
		} else if (elige8Status.isElige8InittedButNotFinished()) {
			result = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.play.manualScreen.status.needsCompleting,Collections.singletonMap("remainingExtras",CydaBexApp.strings.withKey.games.play.manualScreen.elige8));
		} else {
			// A pending clave is only worded for GORDO_PRIMITIVA, and only after every earlier
			// check has passed. Any other case ends as an empty string.
			if ("GORDO_PRIMITIVA".equals(descriptor.getJuego()) && isClaveRestante()) {
				result = String.format(Locale.getDefault(), "%s %d %s",CydaBexApp.strings.withKey.games.play.manualScreen.status.missing.one,claveRestante,CydaBexApp.strings.withKey.games.play.manualScreen.numClave);
			} else {
				result = "";
			}
		}

		return result;
	}

	public int getExtrasRestantes() {
		return extrasRestantes;
	}
	
	/**
	 * Empty unless the play is a reduced SELVILIX, which has its own help text.
	 */
	public String getSecondaryHelpString() {
		if (this.reducidaStatus != null) {
			return reducidaStatus.getHelpString();
		} else {
			return "";
		}
		
	}
	
	/**
	 * Uses the raw numRestantes, so a count of exactly zero is needed. Any doubles or triples
	 * still owed by a reduced play are judged through reducidaStatus.isOk.
	 */
	public boolean isOk() {
		return numRestantes == 0 && extrasRestantes == 0 && !plenoAl15Restante && !reintegroRestante && !complementarioRestante && claveRestante == 0  && (reducidaStatus == null || reducidaStatus.isOk()) && elige8Status.isOk() && !faltaMultipleSelvilix;
	}


	public SelvilixReducidaStatus getReducidaStatus() {
		return reducidaStatus;
	}


	public boolean isClaveRestante() {
		return claveRestante > 0;
	}
	
	public boolean isComplementarioRestante() {
		return complementarioRestante;
	}


	public boolean isPlenoAl15Restante() {
		return plenoAl15Restante;
	}


	public boolean isReintegroRestante() {
		return reintegroRestante;
	}


	public String getHelpStringOfElige8() {
		return this.elige8Status.getStringHelp();
	}


	

}
