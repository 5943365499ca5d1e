package com.elmera.bidmything.models.Plan;

import com.elmera.bidmything.models.CommonResponse;

import java.util.ArrayList;

/**
 * Carries the list of plans alongside the shared CommonResponse fields.
 */
public class PlanResponse extends CommonResponse {
    ArrayList<PlanData> data;

    public ArrayList<PlanData> getData() {
        return data;
    }

    public void setData(ArrayList<PlanData> data) {
        this.data = data;
    }
}
