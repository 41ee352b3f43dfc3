/*
 * Describes a lottery play request on top of BaseJugada: draw ids, game, bet count, per-bet and
 * total price, joker flag, the bet combination and optional subscription days. Both full
 * constructors remove bets whose isValid is false from the combination they are given, and
 * jugadaOfQuickPlay builds a one-draw request from a ProximoSorteo. validarApuestas can later
 * narrow the bets further through NumbersBelreRex and recompute the bet count from what is left.
 */
package com.cydabex.beans;

import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.beans.juegos.CombinacionApuesta;
import com.cydabex.beans.juegos.CombinacionJugada;
import com.cydabex.beans.juegos.NumbersBelreRex;
import com.cydabex.beans.juegos.TipoJugadaNumNecesarios;

import java.util.ArrayList;
import java.util.List;

public class Jugada extends  BaseJugada{

	/**
	 * Filled only through setTipoJugada; no constructor sets it, so it is null until then.
	 */
	private TipoJugadaNumNecesarios tipoJugada;
	private boolean joker;
	private double precioApuesta;
	private CombinacionJugada combinacionJugada;
	private double precioTotal;
	/**
	 * Null when the constructor got null or an empty list; otherwise a separate ArrayList copied
	 * from the one passed in, so later changes to the caller's list do not reach it.
	 */
	private List<AbonoDay> abonoDays;

	//aqui la cantidad minima que hay que gastarse en un abono
	private Double abonoMinJackpotAmount;


	public Jugada() {
		super();
	}

	/**
	 * Builds a quick-play request for a single draw. Its bets are the combination's (the game's
	 * least), each at the draw's price, which the total adds up, as the quick play's confirmation
	 * tells. It is online and marked as coming from a quick bet. It has no joker, no
	 * reservation, no shared group, no subscription days and no minimum jackpot amount.
	 */
	public static Jugada jugadaOfQuickPlay(ProximoSorteo proximoSorteo, CombinacionJugada combinacionJugada, GroupInfoBase currentGroupInfo){
		List<Long> sorteoIds=new ArrayList<>();
		sorteoIds.add(proximoSorteo.getSorteoId());
		int numApuestas=combinacionJugada.getApuestas().size();
		// Bet count and total come from the combination as passed, before the constructor filters
		// it; for example 3 bets at a price of 1.50 give a total of 4.5. The draw id goes in as
		// the first argument, the list BaseJugada receives as boletoIds.
		Jugada jugada=new Jugada(sorteoIds,proximoSorteo.getJuego(),numApuestas,proximoSorteo.getPrecio().doubleValue(),numApuestas*proximoSorteo.getPrecio().doubleValue(),false,false,true,false,combinacionJugada,true,currentGroupInfo,false,null,null);
		return jugada;
	}

	/**
	 * Keeps only the bets for which belreRex reports more than zero bets, passing each bet's
	 * position in the original list. It then replaces the combination's list and sets the bet
	 * count from belreRex's count over the whole filtered combination. Example: bets counted 2, 0
	 * and 1 keep the first and the third.
	 */
	public void validarApuestas(NumbersBelreRex belreRex){
		List<CombinacionApuesta> apuestasValidas=new ArrayList<>();
		int apuestaIndex=0;
		for(CombinacionApuesta apuesta : combinacionJugada.getApuestas()){
			if(belreRex.getNumApuestas(apuesta, combinacionJugada.getTipoJugada(), isAlmanaque(),apuestaIndex)>0){
				apuestasValidas.add(apuesta);
			}
			apuestaIndex++;
		}
		combinacionJugada.setApuestas(apuestasValidas);
		setNumApuestas(belreRex.getNumApuestas(combinacionJugada,isAlmanaque()));
	}

    /**
     * The filter below calls setApuestas on the combination passed in, so the caller's object
     * loses its invalid bets as well. The overload without fromQuickBet delegates here with it set
     * to false.
     */
    public Jugada(List<Long> boletoIds,String juego, int numApuestas,
                  double precioApuesta, double precioTotal, boolean joker, boolean reservar,
                  boolean online, boolean isSharedGroup, CombinacionJugada combinacionJugada, boolean fromQuickBet, GroupInfoBase currentGroupInfo, boolean viewNoSaldo, List<AbonoDay> abonoDays, Double abonoMinJackpot) {
		super(boletoIds,juego,numApuestas,reservar,online,isSharedGroup,fromQuickBet,currentGroupInfo,viewNoSaldo);
		this.joker = joker;
		this.precioApuesta = precioApuesta;
		this.combinacionJugada = combinacionJugada;
		this.precioTotal = precioTotal;
		//Quitamos las apuestas invalidas
		List<CombinacionApuesta> apuestasValidas=new ArrayList<>();
		for(CombinacionApuesta apuesta : combinacionJugada.getApuestas()){
			if(apuesta.isValid()){
				apuestasValidas.add(apuesta);
			}
		}
		combinacionJugada.setApuestas(apuestasValidas);

        if (abonoDays != null && !abonoDays.isEmpty()) {
            this.abonoDays = new ArrayList<>();
            this.abonoDays.addAll(abonoDays);
        }

        this.abonoMinJackpotAmount = abonoMinJackpot;
	}



	public Jugada(List<Long> boletoIds,String juego, int numApuestas,
                  double precioApuesta, double precioTotal, boolean joker, boolean reservar,
                  boolean online, boolean isSharedGroup, CombinacionJugada combinacionJugada, GroupInfoBase currentGroupInfo, boolean viewNoSaldo, List<AbonoDay> abonoDays, Double abonoMinJackpot) {
        this(boletoIds,juego,numApuestas,
                precioApuesta,precioTotal,joker,reservar,
                online,isSharedGroup,combinacionJugada,false,currentGroupInfo,viewNoSaldo, abonoDays, abonoMinJackpot);
	}





	public CombinacionJugada getCombinacionJugada() {
		return combinacionJugada;
	}

	public double getPrecioApuesta() {
		return precioApuesta;
	}

	/**
	 * Returns the stored primitive total boxed as a Double to match the overridden signature.
	 */
	@Override
	public Double getPrecioTotal() {
		return precioTotal;
	}

	public TipoJugadaNumNecesarios getTipoJugada() {
		return tipoJugada;
	}

	public boolean isJoker() {
		return joker;
	}

	public void setCombinacionJugada(CombinacionJugada combinacionJugada) {
		this.combinacionJugada = combinacionJugada;
	}

	public void setJoker(boolean joker) {
		this.joker = joker;
	}

	public void setPrecioApuesta(double precioApuesta) {
		this.precioApuesta = precioApuesta;
	}

	public void setTipoJugada(TipoJugadaNumNecesarios tipoJugada) {
		this.tipoJugada = tipoJugada;
	}

}
