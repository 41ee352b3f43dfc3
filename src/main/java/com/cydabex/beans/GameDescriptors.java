package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.juegos.BelreRex;
import com.cydabex.beans.juegos.LoteriaJuegoDescriptor;
import com.cydabex.beans.juegos.NumbersBelreRex;
import com.cydabex.beans.juegos.selvilix.SelvilixBelreRex;

import java.util.ArrayList;
import java.util.List;

/**
 * Game descriptors grouped by kind, with lookup by game id and version across all groups.
 */
public class GameDescriptors extends AbstractParcelable {

    /**
     * The lists start empty, so a lookup on a fresh instance returns null.
     */
    private List<NumbersBelreRex> numbers = new ArrayList<>();
    private List<LoteriaJuegoDescriptor> lottery = new ArrayList<>();
    private List<SelvilixBelreRex> selvilix = new ArrayList<>();

    public BelreRex getBelreRex(Sorteo sorteo) {
        return getBelreRex(sorteo.getJuego(), sorteo.getJuegoVersion());
    }
    /**
     * The match is cast, so this must only be used for numbers games. A lottery or selvilix
     * descriptor throws ClassCastException, and a missing one comes back as null.
     */
    public NumbersBelreRex getNumbersBelreRex(Sorteo sorteo) {
        return (NumbersBelreRex) getBelreRex(sorteo.getJuego(), sorteo.getJuegoVersion());
    }

    public BelreRex getBelreRex(ProximoSorteo sorteo) {
        return getBelreRex(sorteo.getJuego(), sorteo.getJuegoVersion());
    }
    public NumbersBelreRex getNumbersBelreRex(ProximoSorteo sorteo) {
        return (NumbersBelreRex) getBelreRex(sorteo.getJuego(), sorteo.getJuegoVersion());
    }

    public BelreRex getBelreRex(SorteoBaseBean sorteo) {
        return getBelreRex(sorteo.getJuego(), sorteo.getJuegoVersion());
    }

    /**
     * Searches numbers first, then lottery, then selvilix, and returns the first descriptor whose
     * game and version both match. If one pair appears in two lists, the earlier list wins.
     * Returns null when nothing matches.
     */
    private BelreRex getBelreRex(String juego, int version) {
        for (BelreRex descriptor : numbers) {
            if (descriptor.getJuego().equals(juego) && descriptor.getJuegoVersion() == version) {
                return descriptor;
            }
        }

        for (BelreRex descriptor : lottery) {
            if (descriptor.getJuego().equals(juego) && descriptor.getJuegoVersion() == version) {
                return descriptor;
            }
        }

        for (BelreRex descriptor : selvilix) {
            if (descriptor.getJuego().equals(juego) && descriptor.getJuegoVersion() == version) {
                return descriptor;
            }
        }

        return null;
    }


    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public GameDescriptors createFromParcel(Parcel source) {
            return new GameDescriptors(source);
        }

        @Override
        public GameDescriptors[] newArray(int size) {
            return new GameDescriptors[size];
        }
    };

    /**
     * Each list is replaced by a new one before reading, so nothing from an earlier state is kept.
     * The order numbers, lottery, selvilix must match writeToParcel.
     */
    @Override
    public void readFromParcel(Parcel source) {
        this.numbers = new ArrayList<>();
        source.readTypedList(this.numbers, NumbersBelreRex.CREATOR);

        this.lottery = new ArrayList<>();
        source.readTypedList(this.lottery, LoteriaJuegoDescriptor.CREATOR);

        this.selvilix = new ArrayList<>();
        source.readTypedList(this.selvilix, SelvilixBelreRex.CREATOR);
    }

    /**
     * Written through the getters in the same order readFromParcel expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(getNumbers());
        dest.writeTypedList(getLottery());
        dest.writeTypedList(getSelvilix());
    }

    public GameDescriptors (Parcel source) {
        readFromParcel(source);
    }

    public List<LoteriaJuegoDescriptor> getLottery() {
        return lottery;
    }

    public List<NumbersBelreRex> getNumbers() {
        return numbers;
    }

    public List<SelvilixBelreRex> getSelvilix() {
        return selvilix;
    }

    public void setLottery(List<LoteriaJuegoDescriptor> lottery) {
        this.lottery = lottery;
    }

    public void setNumbers(List<NumbersBelreRex> numbers) {
        this.numbers = numbers;
    }

    public void setSelvilix(List<SelvilixBelreRex> selvilix) {
        this.selvilix = selvilix;
    }
}
