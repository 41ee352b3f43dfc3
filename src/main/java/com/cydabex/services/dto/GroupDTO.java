/*
 * Serializable data for creating a group. The constructor turns three prize and balance booleans
 * into string mode values; the setters can later overwrite any field, modes included, with
 * arbitrary strings.
 */
package com.cydabex.services.dto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.Serializable;

public class GroupDTO implements Serializable {

	private String name;
	private Boolean codePublic;
	private String code;
	private String prizeMode;
	private String balanceMode;
	private String admin;
	/**
	 * File is Serializable, so serializing the DTO keeps the path but not the file contents.
	 */
	private File imagenFile;

	public GroupDTO(@NonNull String name, @Nullable String code, @NonNull Boolean codePublic, boolean keepPrize, boolean keepPrizeManaged, boolean balanceManaged, @NonNull String admin, @Nullable File imagenFile) {
		this.name = name;
		this.code = code;
		this.codePublic = codePublic;
		// If keepPrize is false the mode is SHARE whatever keepPrizeManaged says; true with true
		// gives KEEP_MANAGED, and true with false gives KEEP.
		if (keepPrize){
			if (keepPrizeManaged){
				this.prizeMode = "KEEP_MANAGED";
			}else{
				this.prizeMode = "KEEP";
			}
		}else{
			this.prizeMode = "SHARE";
		}
		
		// Any value of keepPrize leaves this independent: balanceManaged true gives MANAGED, and
		// false gives FREE.
		if (balanceManaged){
			this.balanceMode = "MANAGED";
		}else{
			this.balanceMode = "FREE";
		}
		
		this.admin = admin;
		this.imagenFile = imagenFile;
	}

	public String getAdmin() {
		return admin;
	}

	public String getBalanceMode() {
		return balanceMode;
	}

	public String getCode() {
		return code;
	}

	public Boolean getCodePublic() {
		return codePublic;
	}

	public File getImagenFile() {
		return imagenFile;
	}

	public String getName() {
		return name;
	}

	public String getPrizeMode() {
		return prizeMode;
	}

	public void setAdmin(String admin) {
		this.admin = admin;
	}

	public void setBalanceMode(String balanceMode) {
		this.balanceMode = balanceMode;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCodePublic(Boolean codePublic) {
		this.codePublic = codePublic;
	}

	public void setImagenFile(File imagenFile) {
		this.imagenFile = imagenFile;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Accepts any string, bypassing the mapping the constructor performs.
	 */
	public void setPrizeMode(String prizeMode) {
		this.prizeMode = prizeMode;
	}

	
}
