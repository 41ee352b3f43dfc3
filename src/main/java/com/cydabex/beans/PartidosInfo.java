/*
 * Wraps a list of Partido objects and turns it into three other shapes: a CombinacionJugada built
 * from the match signs, a CombinacionJugadaDescriptor for a given GenericBelreRex, and a
 * MatchesInfoSorteo holding per-team score parts. Only the list is written to a Parcel; the bitmap
 * is not, so it is null after a round trip.
 */
package com.cydabex.beans;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.juegos.CombinacionApuesta;
import com.cydabex.beans.juegos.CombinacionJugada;
import com.cydabex.beans.juegos.CombinacionJugadaDescriptor;
import com.cydabex.beans.juegos.descriptors.CombinacionApuestaDescriptor;
import com.cydabex.beans.juegos.descriptors.DescriptorInfo;
import com.cydabex.beans.juegos.descriptors.GenericBelreRex;
import com.cydabex.beans.juegos.descriptors.SelectionValue;
import com.cydabex.beans.juegos.descriptors.SelectionValuesContainer;

import java.util.ArrayList;
import java.util.List;

public class PartidosInfo extends AbstractParcelable {
	public static enum Status {
		OK, HTTP_ERROR, LOGIN_INCORRECT
	};

	private List<Partido> partidos = new ArrayList<Partido>();
	private Bitmap bitmapPartidos;

	/**
	 * Requires at least fifteen matches, otherwise get(14) throws IndexOutOfBoundsException. The
	 * fifteenth match's sign becomes the plenoAl15 number with hyphens turned into commas and
	 * spaces removed, so "1 - 2" becomes "1,2"; the first fourteen signs go unchanged, in order,
	 * into a single bet.
	 */
	public CombinacionJugada createCombinacionJugada()
	{
		CombinacionJugada cj = new CombinacionJugada();
		CombinacionApuesta apuesta = new CombinacionApuesta();
		cj.addApuesta(apuesta);
		Numero plenoAl15 = new Numero();
		String plenoAl15Str = getPartidos().get(14).getSigno();
		if (plenoAl15Str != null)
		{
			plenoAl15Str = plenoAl15Str.replace("-",",");
			plenoAl15Str = plenoAl15Str.replace(" ","");
		}
		plenoAl15.setNumero(plenoAl15Str);
		cj.setPlenoAl15(plenoAl15);
		for (int i=0; i<14; i++)
		{
			Partido partido = getPartidos().get(i);
			Numero n = new Numero();
			n.setNumero(partido.getSigno());
			apuesta.addNumero(n);
		}
		return cj;
	}

	/**
	 * Builds one SelectionValuesContainer per match, in list order, holding the sign as its only
	 * value, or no value when the sign is null. All containers go into one DescriptorInfo tagged
	 * with the main type's id and play type, which is added to or replaces the bet at index 0 of
	 * getBets(), so that list must hold an entry after construction.
	 */
	public CombinacionJugadaDescriptor createCombinacionJugadaDescriptor(GenericBelreRex belreRex) {
		CombinacionJugadaDescriptor cj = new CombinacionJugadaDescriptor(belreRex);


		List<Partido> partidos = getPartidos();


		String gameId = belreRex.getMainType().typeId;
		String playType = belreRex.getMainType().obtainPlayType();

		List<Object> items = new ArrayList<>(partidos.size());
		for (Partido partido : partidos) {
			String signo = partido.getSigno();

			List<SelectionValue> selectionValues = new ArrayList<>(3);
			if (signo != null) {
				selectionValues.add(new SelectionValue(signo));
			}
			SelectionValuesContainer selectionValuesContainer = new SelectionValuesContainer(selectionValues);
			items.add(selectionValuesContainer);
		}
		DescriptorInfo jugadaInfo = new DescriptorInfo(gameId, playType, items);

		CombinacionApuestaDescriptor cad = cj.getBets().get(0);
		cad.addOrReplaceCombinationApuesta(jugadaInfo);

		return cj;
	}

	/**
	 * Produces one MatchInfoType per match. A score "3-0" gives home part "3" and visitor part
	 * "0"; a score without a hyphen, or "3-" which splits into one part, leaves both parts empty
	 * while still passing the full score as the result; a null score becomes the empty string.
	 */
	public MatchesInfoSorteo createMatchesInfoSorteo(GenericBelreRex belreRex) {
		List<MatchInfoType> matchInfoTypes = new ArrayList<>(getPartidos().size());

		for (Partido partido : partidos) {

			String result = partido.getMarcador();

			String homeMarc = "";
			String visitMarc = "";
			if (result != null) {
				String[] marcador = partido.getMarcadorArray();
				if (marcador != null && marcador.length > 1) {
					homeMarc = marcador[0];
					visitMarc = marcador[1];
				}
			} else {
				result = "";
			}

			MatchInfoType matchInfo = new MatchInfoType(partido.getId(), belreRex.getMainType().typeId,
					new MatchTeamInfoType(partido.getLocal(), partido.getEscudo1(), partido.getInfo1(), homeMarc),
					new MatchTeamInfoType(partido.getVisitante(), partido.getEscudo2(), partido.getInfo2(), visitMarc),
					new MatchResultInfoType(result, new ArrayList<String>()));
			matchInfoTypes.add(matchInfo);
		}

		MatchesInfoSorteo matchesInfoSorteo = new MatchesInfoSorteo(matchInfoTypes);

		return matchesInfoSorteo;
	}

	public PartidosInfo() {
	}


	public PartidosInfo(Parcel parcel) {
		readFromParcel(parcel);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public Bitmap getBitmapPartidos() {
		return bitmapPartidos;
	}

	public List<Partido> getPartidos() {
		if (partidos == null)
			partidos = new ArrayList<Partido>();
		return partidos;
	}

	public void readFromParcel(Parcel in) {

		in.readTypedList(partidos, Partido.CREATOR);
	}

	public void setBitmapPartidos(Bitmap bitmapPartidos) {
		this.bitmapPartidos = bitmapPartidos;
	}

	public void setPartidos(List<Partido> partidos) {
		this.partidos = partidos;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeTypedList(partidos);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public PartidosInfo createFromParcel(Parcel in) {
			return new PartidosInfo(in);
		}

		public PartidosInfo[] newArray(int size) {
			return new PartidosInfo[size];
		}
	};

}
