/*
 * Lists device types, each with a numeric id, a display name and a classic flag that is true only
 * for M200, Inventure and M300. The ids are spaced apart, so ordinal() does not match
 * getPrinterId.
 */
package com.telrevik.g2z.domain.data;

public enum PrinterType {
    M200(1,"M200",true),
    INVENTURE(10,"Inventure",true),
    M300(20,"M300",true),
    M200PLUS(24,"M200 Plus",false),
    INKSPIRE(40,"Inkspire",false),
    M300PLUS(50,"M300 Plus",false),
    M300DUAL(60,"M300 Dual",false),
    APOLLER(70,"Apoller",false),
    M200DUAL(80,"M200 Dual",false),
    ENDUREAL(90, "Endureal", false);

    private final Integer printerId;
    private final String printerName;
    private final boolean printerIsClassic;

    PrinterType(Integer printerId, String name, boolean isClassic) {
        this.printerId = printerId;
        this.printerName = name;
        this.printerIsClassic = isClassic;
    }

    public Integer getPrinterId() {
        return printerId;
    }

    public String getPrinterName() {
        return printerName;
    }

    public boolean isPrinterClassic() {
        return printerIsClassic;
    }
}
