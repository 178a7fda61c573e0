package app.galtezo.illuvium.common.illuvium
