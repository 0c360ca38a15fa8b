/*
 * Keeps mixed-game data current in the store and tells the listeners about it. Rotation details
 * are attached to the table's ring summary before dispatch, so anything that reads the summary
 * later sees them too. A variant update changes the open table's information in place and is
 * dispatched only for a table the store holds.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.fasterxml.jackson.databind.JsonNode;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.data.MixTableDetailsData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Mixed-game tables: the variants a table rotates through, and the variant it plays now
 * (MixTableVariantUpdate {"IdTable", "Variant"}).
 */
public class MixTableController extends DefaultController<MixTableDetailsCallback> {

    private final PokerData pokerData;

    public MixTableController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleMixTableDetails(MixTableDetailsData data) {
        RingSummariesData ring = pokerData.getRingSummaries(data.getTableId());
        // Details for a table that has no ring summary are not stored, but they are still
        // dispatched.
        if (ring != null) {
            ring.setMixTableDetailsData(data);
        }
        dispatchData(c -> c.onMixTableDetails(data));
    }

    @Override
    protected void handleOtherMessage(ResponseType responseType, MessageResponse response) {
        if (responseType != ResponseType.MIX_TABLE_VARIANT_UPDATE) {
            return;
        }
        // This message has no data class of its own. A missing IdTable or Variant key reads as 0
        // through path().asInt().
        JsonNode data = response.getData(JsonNode.class);
        TableData table = pokerData.getTableData(data.path("IdTable").asInt());
        if (table != null) {
            table.getTableInformation().setVariant(data.path("Variant").asInt());
            // The callback gets the whole TableData after the variant is already set on it.
            dispatchData(c -> c.mixTableVariantUpdated(table));
        }
    }
}
