/*
 * Holds four bank account strings and carries them through an Android Parcel. writeToParcel and
 * readFromParcel walk the fields in one fixed order: description, account, standardAccount,
 * beneficiary. CREATOR rebuilds an instance through the Parcel constructor.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import d.f.b.g;
import d.f.b.k;

public final class BankAccountInfo
  extends AbstractParcelable
{
  /**
   * Android looks up this public static field by name to rebuild parcelled objects.
   */
  public static final CREATOR CREATOR = new CREATOR(null);
  private String account;
  private String beneficiary;
  private String description;
  private String standardAccount;
  
  public BankAccountInfo() {}
  
  public BankAccountInfo(Parcel parcel)
  {
    // Starts from empty fields before the parcel values are read in.
    this();
    k.c(parcel, "parcel");
    readFromParcel(parcel);
  }
  
  public final String getAccount()
  {
    return this.account;
  }
  
  public final String getBeneficiary()
  {
    return this.beneficiary;
  }
  
  public final String getDescription()
  {
    return this.description;
  }
  
  public final String getStandardAccount()
  {
    return this.standardAccount;
  }
  
  public final void setAccount(String account)
  {
    this.account = account;
  }
  
  public final void setBeneficiary(String beneficiary)
  {
    this.beneficiary = beneficiary;
  }
  
  public final void setDescription(String description)
  {
    this.description = description;
  }
  
  public final void setStandardAccount(String standardAccount)
  {
    this.standardAccount = standardAccount;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    k.c(parcel, "dest");
    // This order must match readFromParcel exactly, or values land silently in the wrong fields.
    writeStringToParcel(parcel, this.description);
    writeStringToParcel(parcel, this.account);
    writeStringToParcel(parcel, this.standardAccount);
    writeStringToParcel(parcel, this.beneficiary);
  }
  
  public static final class CREATOR
    implements Parcelable.Creator<BankAccountInfo>
  {
    private CREATOR() {}
    
    /**
     * The argument is ignored; this constructor only lets the static field above pass null.
     */
    public CREATOR(g marker)
    {
      this();
    }
    
    @Override
    public BankAccountInfo createFromParcel(Parcel parcel)
    {
      k.c(parcel, "parcel");
      return new BankAccountInfo(parcel);
    }
    
    @Override
    public BankAccountInfo[] newArray(int size)
    {
      // The array's slots all start as null.
      return new BankAccountInfo[size];
    }
  }
  
  @Override
  public void readFromParcel(Parcel parcel)
  {
    k.c(parcel, "parcel");
    // Reads back in the same order writeToParcel wrote.
    this.description = readStringFromParcel(parcel);
    this.account = readStringFromParcel(parcel);
    this.standardAccount = readStringFromParcel(parcel);
    this.beneficiary = readStringFromParcel(parcel);
  }
}
