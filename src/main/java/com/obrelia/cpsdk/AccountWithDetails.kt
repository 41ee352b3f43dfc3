package com.obrelia.cpsdk

class AccountWithDetails
