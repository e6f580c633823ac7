/*
 * Adds a prize list to the shared promotion editor, using the lottery save and detail methods.
 * Prizes live only in entity.prizeList. The ListView shows strings that showPrizes rebuilds from
 * that list after every add or removal, so each row position equals its prize index. checkRows
 * stops submission while no prize has been added.
 */
package com.belnevex.pro.hudongba.activity.publish;

import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.pro.hudongba.entity.CreationPartyEntity;

/**
 * 发布抽奖活动（extras type："1" 创建，"2" 修改，"3" 复制，"4" 编辑草稿，"5" 按模板；promotionId36）：
 * 活动的内容加上奖品，点一项奖品删除它
 */
public class CreationLotteryPartyActivity extends PromotionEditorActivity {

    private ArrayAdapter<String> prizeAdapter;

    @Override
    String kind() {
        return "抽奖活动";
    }

    @Override
    int rowsLayout() {
        return R.layout.layout_creation_lottery_rows;
    }

    @Override
    String saveMethod() {
        return "api.open.promotion.lottery_save";
    }

    @Override
    String detailMethod() {
        return "api.open.promotion.lottery_detail";
    }

    @Override
    void fillRows() {
        prizeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView prizes = findViewById(R.id.lv_prizes);
        prizes.setAdapter(prizeAdapter);
        // A tap removes the prize at the same index. This holds because showPrizes adds exactly
        // one string per prize, in list order.
        prizes.setOnItemClickListener((parent, view, position, id) -> {
            entity.prizeList.remove(position);
            showPrizes();
        });
        findViewById(R.id.add_prize).setOnClickListener(v -> addPrize());
        showPrizes();
    }

    private void addPrize() {
        EditText nameEt = findViewById(R.id.prize_name_et);
        EditText countEt = findViewById(R.id.prize_count_et);
        if (CommonUtils.isEmpty(nameEt.getText().toString().trim())) {
            showToast("请输入奖品名称", 1000);
            return;
        }
        CreationPartyEntity.Prize prize = new CreationPartyEntity.Prize();
        prize.name = nameEt.getText().toString().trim();
        // An empty count field becomes "1". The count text is kept untrimmed, so a name "Cup" with
        // count "3" shows as "Cup × 3".
        prize.count = CommonUtils.isEmpty(countEt.getText().toString()) ? "1" : countEt.getText().toString();
        entity.prizeList.add(prize);
        nameEt.setText("");
        countEt.setText("");
        showPrizes();
    }

    private void showPrizes() {
        // The adapter is refilled from scratch rather than patched, so it cannot drift from
        // prizeList.
        prizeAdapter.clear();
        for (CreationPartyEntity.Prize prize : entity.prizeList) {
            prizeAdapter.add(prize.name + " × " + prize.count);
        }
    }

    @Override
    boolean checkRows() {
        if (entity.prizeList.isEmpty()) {
            showHintText("请添加奖品");
            return false;
        }
        return true;
    }
}
