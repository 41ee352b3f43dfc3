package com.obrelia.cpsdk

class Url
