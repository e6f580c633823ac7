package app.api.service;

/**
 * 空的标记类
 */
class InfoSearchMarker {
}
