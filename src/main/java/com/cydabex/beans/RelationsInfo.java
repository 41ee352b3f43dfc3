/*
 * Carries two lists of Relation, relations and agenda, through a Parcel. writeToParcel writes
 * relations first and then agenda, and readFromParcel reads them in that order. Both lists start
 * empty, so the parcel constructor fills fresh lists.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RelationsInfo extends AbstractParcelable{
	private List<Relation> relations = new ArrayList<Relation>();
	private List<Relation> agenda = new ArrayList<Relation>();

	public List<Relation> getAgenda() {
		return agenda;
	}
	
	public List<Relation> getRelations() {
		return relations;
	}
	
	/**
	 * Reads into the lists the fields hold at that moment, in the same relations-then-agenda order
	 * that writeToParcel uses.
	 */
	public void readFromParcel(Parcel source) {
		source.readTypedList(relations, Relation.CREATOR);
		source.readTypedList(agenda, Relation.CREATOR);
	}

	public void setAgenda(List<Relation> agenda) {
		this.agenda = agenda;
	}

	public void setRelations(List<Relation> relations) {
		this.relations = relations;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(relations);
		dest.writeTypedList(agenda);
	}
	
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public RelationsInfo createFromParcel(Parcel in) {
            return new RelationsInfo(in);
        }
 
        public RelationsInfo[] newArray(int size) {
            return new RelationsInfo[size];
        }
    };
    
    /**
     * Field initializers run before this body, so both lists exist when readFromParcel fills them.
     */
    public RelationsInfo(Parcel parcel){
		readFromParcel(parcel);
	}
    
    public RelationsInfo() {
	}
}
