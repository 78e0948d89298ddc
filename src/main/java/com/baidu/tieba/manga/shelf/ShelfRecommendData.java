package com.baidu.tieba.manga.shelf;

/**
 * A recommendation the shelf reply may carry. The shelf reply sets none, so the shelf shows none.
 */
public class ShelfRecommendData {
}
