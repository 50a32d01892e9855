package com.dortefen.financia.cheetahcore.risk;

/**
 * Holds the risk report the host set up, and hands out its creator.
 */
public class RiskHelper {

    private static final RiskHelper INSTANCE = new RiskHelper();

    private RiskReport riskReport;

    public static RiskHelper getInstance() {
        return INSTANCE;
    }

    public void setRiskReport(RiskReport riskReport) {
        this.riskReport = riskReport;
    }

    /** Null until the host set a report up. */
    public RiskCreator getRiskCreator() {
        return riskReport;
    }

    /** Replaces the host's values of the report set up. */
    public RiskReport setImplantation(RiskImplantation implantation) {
        riskReport.setImplantation(implantation);
        return riskReport;
    }
}
