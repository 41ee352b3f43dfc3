/*
 * Specializes NumbersBelreRex for the SELVILIX game by building random plays, capping the bet
 * count in validation and counting bets from the length of each entry. A random play holds one
 * CombinacionApuesta per requested bet plus a pleno al 15 made of two comma-joined values. Bet
 * counting splits on multBet. A value of 0 goes through the private per-apuesta count and then
 * multiplicadorMultiplePlenoAl15, and any other value defers to the superclass once the pleno al
 * 15 passes isPleno15Correcto.
 */
package com.cydabex.beans.juegos;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.Numero;
import com.cydabex.beans.ProximoSorteo;

import java.util.ArrayList;
import java.util.List;

/**
 * Descriptor for the SELVILIX game. It cannot be played over several draws. Its bet count comes
 * from the signs of the first apuesta, multiplied by the pleno al 15 factor.
 */
public class SelvilixBelreRex extends NumbersBelreRex {


	/**
	 * Checked in validateAndReturnErrorIfWrong before any superclass check.
	 */
	public static final int MAX_APUESTAS = 31104;
	
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public SelvilixBelreRex createFromParcel(Parcel source) {
			return new SelvilixBelreRex(source);
		}
	
		@Override
		public SelvilixBelreRex[] newArray(int size) {
			return new SelvilixBelreRex[size];
		}
	};
	
	public SelvilixBelreRex(Parcel source) {
		super(source);
	}

	
	public SelvilixBelreRex() {
		super();
		setJuego("SELVILIX");
	}

	@Override
	public boolean allowJugarVariosSorteos() {
		return false;
	}
	
	@Override
	public CombinacionJugada generateCombinacionAleatoria(int numApuestas) {

		CombinacionJugada ret = new CombinacionJugada(this);
		

		/*** Apuestas ***/
		List<CombinacionApuesta> apuestasRet = new ArrayList<>();
		
		for (int i = 0; i < numApuestas; i++) {
			// Each generated value equal to "3" is rewritten to "X" before the numbers are stored
			// in the apuesta.
			List<Numero> numerosRaw = generateRandomNumbers(14, 1, 3,true);
			
			for(Numero n:numerosRaw){
				if("3".equals(n.getNumero())){
					n.setNumero("X");
				}
			}
			
			CombinacionApuesta apuesta = new CombinacionApuesta();
			apuesta.setNumeros(numerosRaw);
			apuestasRet.add(apuesta);
		}
		ret.setApuestas(apuestasRet);
		
		/*** Pleno al 15/Multiple as pleno al 15 ***/
		int maxim = 3;
		int min = 0;
	
		// Two values are drawn for the pleno al 15, with "3" rewritten to "M"; for example, draws
		// "0" and "3" give the string "0,M".
		List<Numero> rnd = generateRandomNumbers(2,min, maxim,true);
		
		for(Numero n:rnd){
			if("3".equals(n.getNumero())){
				n.setNumero("M");
			}
		}
		Numero plenoAl15AuxRet = new Numero();
		plenoAl15AuxRet.setNumero(rnd.get(0).getNumero()+","+rnd.get(1).getNumero());

		ret.setPlenoAl15(plenoAl15AuxRet);
		
		
		return ret;
		
	}
	
	@Override
	public CombinacionJugada generateCombinacionAleatoria(int numApuestas,TipoJugada tipoJugada) {
		// The tipoJugada argument is ignored, so every Selvilix random play is built the same way.
		return generateCombinacionAleatoria(numApuestas);
	}

	
	/**
	 * 
	 * Validar datos de la apuesta
	 */
	@Override
	public String validateAndReturnErrorIfWrong(Resources resources, List<ProximoSorteo> proximosSorteos,
			int numApuestas, Boolean involved, boolean compartir, boolean numberOfDrawsValid, CombinacionJugada cj) {
		
		// The cap is checked first and its message is returned directly, so superclass validation
		// only runs when numApuestas is within MAX_APUESTAS.
		if(numApuestas>MAX_APUESTAS){
			return "El número máximo de apuestas es "+MAX_APUESTAS;
		}
		
		return super.validateAndReturnErrorIfWrong(resources, proximosSorteos, numApuestas, involved, compartir, numberOfDrawsValid, cj);
	}
	

	
	public boolean isJugadaMultipleCorrecta(CombinacionJugada cj) {
		// Al menos una apuesta tiene que ser multiple y no puede haber valores raros en el 15
		if(cj.getPlenoAl15()==null || cj.getPlenoAl15()
				.getNumero() == null || !cj.getPlenoAl15().isPleno15Correcto()){
			return false;
		}

		// Requires at least one apuesta, since get(0) is read unconditionally. Only this first
		// apuesta is examined, and it must pass isValid and contain "-" in some number for the
		// play to count as multiple.
		CombinacionApuesta c0 = cj.getApuestas().get(0);
		if(!c0.isValid()){
			return false;
		}
		
		/*** well-defined apuesta multiple ***/
		boolean oneMultiple = c0.algunNumeroTiene("-");
		
		return oneMultiple;
		
	}

	@Override
	public int getNumApuestas(CombinacionJugada cj, boolean isSimp) {
		// multBet 0 marks a multiple play; without a pleno al 15 that passes isPleno15Correcto,
		// either branch counts 0 bets.
		if(cj.getTipoJugada().getMultBet()==0){
			//Apuestas multiples
			if(cj.getPlenoAl15() == null || cj.getPlenoAl15().getNumero() == null || !cj.getPlenoAl15().isPleno15Correcto()){
				return 0;
			}
			int numApuestasAux = getNumApuestas(cj.getApuestas().get(0));
			// A first apuesta that resolves to one combination returns 1 without applying the
			// pleno al 15 multiplier. Otherwise, for example, 12 combinations with pleno entries
			// of lengths 3 and 5 give 12 × 2 × 3 = 72.
			if(numApuestasAux==1){
				return 1;
			} else {
				return multiplicadorMultiplePlenoAl15(cj.getPlenoAl15(),numApuestasAux+0);
			}
		} else {
			//Apuestas simples
			if(cj.getPlenoAl15() == null || !cj.getPlenoAl15().isPleno15Correcto()){
				return 0;
			}
					
			return super.getNumApuestas(cj, isSimp);
		}
	}
	
	
	@Override
	public int getNumApuestas(CombinacionApuesta ca,TipoJugada tipoJugada,boolean isSimp,int multBet) {
		
		// For multiple plays isSimp and multBet are ignored, and the count comes from the numbers
		// alone.
		if(tipoJugada.getMultBet()==0){
			return getNumApuestas(ca);
		} else {
			return super.getNumApuestas(ca, tipoJugada, isSimp, multBet);
		}
		
	}
	
	
	/**
	 * Obtiene el numero de apuestas de una combinacion apuesta
	 */
	private int getNumApuestas(CombinacionApuesta ca){
		// Starts at 1 and multiplies per number. An empty or null number makes the whole count 0,
		// spaces are removed before measuring, a 3-character entry doubles the count, a
		// 5-character entry triples it, and other lengths leave it unchanged. For lengths 1, 3, 5
		// and 5 the result is 2 × 3 × 3 = 18; an empty list gives 1.
		int apuestas = 1;
		int n2s=0;
		int n3s=0;
		for(Numero n:ca.getNumeros()){
			if(n.getNumero()==null || n.getNumero().length()==0){
				return 0;
			} else {
				String m = n.getNumero().trim().replace(" ", "");
				if(m.length()==5){
					n3s++;
				} else if(m.length()==3){
					n2s++;
				}
			}
		}
		for(int i=0;i<n2s;i++){
			apuestas*=2;
		}
		for(int i=0;i<n3s;i++){
			apuestas*=3;
		}
		return apuestas;
	}
	
	
	/**
	 * Obtiene el coste de una apuesta multiple con pleno al 15
	 */
	public static int multiplicadorMultiplePlenoAl15(Numero plenoAl15acum,int numApuestas){
		// A null or incorrect pleno al 15 returns numApuestas unchanged. Otherwise each
		// comma-separated entry of length 3, 5 or 7 multiplies by 2, 3 or 4, with no trimming; for
		// example, 6 with entries of lengths 3 and 7 gives 6 × 2 × 4 = 48.
		if(plenoAl15acum!=null && plenoAl15acum.getNumero()!=null && plenoAl15acum.isPleno15Correcto()){
			String nums[]=plenoAl15acum.getNumero().split(",");
			int n2=0;
			int n3=0;
			int n4=0;
			for(String s:nums){
				if(s.length()==3){
					n2++;
				} else if(s.length()==5){
					n3++;
				} else if(s.length()==7){
					n4++;
				}
			}
			for(int i=0;i<n2;i++){
				numApuestas*=2;
			}
			for(int i=0;i<n3;i++){
				numApuestas*=3;
			}
			for(int i=0;i<n4;i++){
				numApuestas*=4;
			}
		}
		return numApuestas;
	}


	@Override
	public CombinacionJugada fillCombinacionAleatoria(int id, CombinacionJugada ret) {
		CombinacionJugada filled=super.fillCombinacionAleatoria(id, ret);
		// Only for id 0 is the pleno al 15 of the filled result also copied onto ret.
		if(id==0){
			ret.setPlenoAl15(filled.getPlenoAl15());
		}
		return filled;
		
	}

	
}
