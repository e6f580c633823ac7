/*
 * One day's join, view, share and income figures, keyed by tradeDate.
 */
package app.api.service.result.entity;

/**
 * 折线图一天的数据
 */
public class LineChartEntity {
	public int joinNum;
	public int lookNum;
	public int shareNum;
	public float incomeNum;
	public String tradeDate = "";
}
