package com.obrelia.cpsdk

class TeleCheckDetails
